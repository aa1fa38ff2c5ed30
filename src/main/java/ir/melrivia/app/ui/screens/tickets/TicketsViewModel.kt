/*
 * Drives the support-ticket screens and the live-chat panel from one StateFlow of TicketsUiState,
 * which each method replaces with a modified copy. Setters fill the form, reply and chat fields,
 * and action methods read those fields, call TicketRepository inside viewModelScope, then clear
 * the consumed fields and reload the list or detail on success. Every repository call first needs
 * a saved user id above zero from AuthRepository; otherwise the method returns without doing
 * anything. Live chat reuses ordinary tickets: loadLiveChatTicket picks one by title or
 * department, and sendMessage either replies to it or creates one.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.domain.model.Ticket
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.util.Result2
import domain.AuthRepository
import domain.TicketRepository

@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val ticketRepository: TicketRepository
) : ViewModel() {

    /**
     * Only this class writes _state; screens observe the read-only state view.
     */
    private val _state = MutableStateFlow(TicketsUiState())
    val state: StateFlow<TicketsUiState> = _state.asStateFlow()

    /**
     * Loads the list as soon as the ViewModel is created; with no saved user this does nothing, so
     * the list stays empty until fetchTickets is called again.
     */
    init {
        fetchTickets()
    }

    private fun getCurrentUserId(): Int {
        // A missing saved user maps to 0, which every caller treats as signed out through its
        // userId <= 0 check.
        return authRepository.getSavedUser()?.id ?: 0
    }

    fun setNewTitle(title: String) {
        _state.value = _state.value.copy(newTitle = title)
    }

    fun setNewText(text: String) {
        _state.value = _state.value.copy(newText = text)
    }

    fun setNewDepartment(department: String) {
        _state.value = _state.value.copy(newDepartment = department)
    }

    fun setReplyText(text: String) {
        _state.value = _state.value.copy(replyText = text)
    }

    /**
     * Stores the reply attachment's data and file name. A null data value means no attachment.
     */
    fun setReplyAttachment(data: String?, name: String?) {
        _state.value = _state.value.copy(replyFileData = data, replyFileName = name)
    }

    fun setLiveChatInputText(text: String) {
        _state.value = _state.value.copy(liveChatInputText = text)
    }

    /**
     * Stores the live-chat attachment's data and file name. It is cleared as soon as sendMessage
     * starts.
     */
    fun setLiveChatAttachment(data: String?, name: String?) {
        _state.value = _state.value.copy(liveChatFileData = data, liveChatFileName = name)
    }

    fun clearError() {
        _state.value = _state.value.copy(errorMessage = null)
    }

    fun fetchTickets() {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        // isLoading is set before the coroutine starts so the spinner appears at once, and every
        // result branch turns it off again.
        _state.value = _state.value.copy(isLoading = true)
        viewModelScope.launch {
            when (val result = ticketRepository.getTickets(userId)) {
                is Result2.Success -> {
                    // A Success holding a null list shows an empty list; a Failure leaves the
                    // previously loaded tickets in place and only sets the error.
                    _state.value = _state.value.copy(tickets = result.value ?: emptyList(), isLoading = false, errorMessage = null)
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(isLoading = false, errorMessage = result.message)
                }
                else -> {
                    // Any other Result2 case only stops the spinner, leaving the tickets and the
                    // error as they were.
                    _state.value = _state.value.copy(isLoading = false)
                }
            }
        }
    }

    fun submitNewTicket(onSuccess: () -> Unit) {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        // The form fields are read once before launching, so edits made while the request runs are
        // not sent. Title and text are trimmed, while department and priority go as stored; for
        // example, a title of three spaces trims to blank and sets the validation error without
        // any network call.
        val t = _state.value.newTitle.trim()
        val d = _state.value.newDepartment
        val p = _state.value.newPriority
        val txt = _state.value.newText.trim()

        if (t.isBlank() || txt.isBlank()) {
            _state.value = _state.value.copy(errorMessage = "لطفا عنوان و شرح پیام را وارد کنید.")
            return
        }

        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)
            when (val result = ticketRepository.createTicket(userId, t, d, p, txt)) {
                is Result2.Success -> {
                    // Only title and text are reset, so department and priority keep their chosen
                    // values for the next ticket. onSuccess runs right after fetchTickets starts
                    // its own coroutine, so the refreshed list may arrive after the callback.
                    _state.value = _state.value.copy(isLoading = false, newTitle = "", newText = "", errorMessage = null)
                    fetchTickets()
                    onSuccess()
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(isLoading = false, errorMessage = result.message)
                }
            }
        }
    }

    fun loadTicketDetail(ticketId: Int) {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        // No loading flag is set: activeTicket keeps its old value until the detail arrives, and
        // it stays unchanged on failure.
        viewModelScope.launch {
            when (val result = ticketRepository.getTicketDetail(ticketId, userId)) {
                is Result2.Success -> {
                    _state.value = _state.value.copy(activeTicket = result.value, errorMessage = null)
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(errorMessage = result.message)
                }
            }
        }
    }

    fun replyToTicket(ticketId: Int) {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        val txt = _state.value.replyText.trim()
        val fData = _state.value.replyFileData
        val fName = _state.value.replyFileName

        // A reply needs text or an attachment; a reply with only a file is sent with empty trimmed
        // text.
        if (txt.isBlank() && fData == null) {
            _state.value = _state.value.copy(errorMessage = "لطفا پیام خود را بنویسید یا فایلی انتخاب کنید.")
            return
        }

        viewModelScope.launch {
            when (val result = ticketRepository.replyTicket(ticketId, userId, txt, fData, fName)) {
                is Result2.Success -> {
                    // The reply fields are cleared only on success, so after a failure the draft
                    // remains for another try; the detail reload then shows the new message.
                    _state.value = _state.value.copy(replyText = "", replyFileData = null, replyFileName = null, errorMessage = null)
                    loadTicketDetail(ticketId)
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(errorMessage = result.message)
                }
            }
        }
    }

    fun closeTicket(ticketId: Int) {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        viewModelScope.launch {
            when (val result = ticketRepository.closeTicket(ticketId, userId)) {
                is Result2.Success -> {
                    // Both the list and the open detail reload, so the new status shows in each.
                    fetchTickets()
                    loadTicketDetail(ticketId)
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(errorMessage = result.message)
                }
            }
        }
    }

    fun deleteTicket(ticketId: Int, onDeleted: () -> Unit = {}) {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)
            when (val result = ticketRepository.deleteTicket(ticketId, userId)) {
                is Result2.Success -> {
                    _state.value = _state.value.copy(isLoading = false)
                    // onDeleted runs once the list reload has been started, not after it finishes.
                    fetchTickets()
                    onDeleted()
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(isLoading = false, errorMessage = result.message)
                }
                else -> {
                    _state.value = _state.value.copy(isLoading = false)
                }
            }
        }
    }

    // --- Live Chat specific Functions ---

    fun loadLiveChatTicket(preserveSilent: Boolean = false) {
        // preserveSilent is passed as true after a send, so no spinner is shown and a list failure
        // clears the error instead of setting it. The chat ticket is the first ticket, in
        // repository order, whose status in any case is not CLOSED and whose title contains one of
        // two fixed substrings (case-sensitive) or whose lowercased department is livechat,
        // support or technical.
        val userId = getCurrentUserId()
        if (userId <= 0) return
        viewModelScope.launch {
            if (!preserveSilent) {
                _state.value = _state.value.copy(isLiveChatLoading = true)
            }
            when (val result = ticketRepository.getTickets(userId)) {
                is Result2.Success -> {
                    val liveChat = (result.value ?: emptyList()).firstOrNull { t: Ticket ->
                        val isLiveMatch = t.title.contains("گفتگوی آنلاین", ignoreCase = false) ||
                                t.title.contains("چت", ignoreCase = false) ||
                                listOf("livechat", "support", "technical").contains(t.department.lowercase())
                        val isOpen = t.status.uppercase() != "CLOSED"
                        isLiveMatch && isOpen
                    }
                    if (liveChat != null) {
                        // The full detail is fetched for its messages. If that fetch fails, the
                        // summary from the list is shown instead and no error is set.
                        val detailResp = ticketRepository.getTicketDetail(liveChat.id, userId)
                        if (detailResp is Result2.Success) {
                            _state.value = _state.value.copy(
                                liveChatTicket = detailResp.value,
                                isLiveChatLoading = false,
                                errorMessage = null
                            )
                        } else {
                            _state.value = _state.value.copy(liveChatTicket = liveChat, isLiveChatLoading = false)
                        }
                    } else {
                        // With no open matching ticket, liveChatTicket becomes null, so the next
                        // sendMessage creates a new ticket.
                        _state.value = _state.value.copy(liveChatTicket = null, isLiveChatLoading = false, errorMessage = null)
                    }
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(isLiveChatLoading = false, errorMessage = if (preserveSilent) null else result.message)
                }
                else -> {
                    _state.value = _state.value.copy(isLiveChatLoading = false)
                }
            }
        }
    }

    fun sendMessage() {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        val txt = _state.value.liveChatInputText.trim()
        val fData = _state.value.liveChatFileData
        val fName = _state.value.liveChatFileName

        // Unlike replyToTicket, empty input returns without setting an error message.
        if (txt.isBlank() && fData == null) return

        viewModelScope.launch {
            // The input and attachment are cleared before the request. The values being sent were
            // captured before launch and are not put back if the send fails.
            _state.value = _state.value.copy(liveChatInputText = "", liveChatFileData = null, liveChatFileName = null)

            // liveChatTicket is read inside the coroutine and decides between replying to the
            // existing ticket and creating a new one.
            val currentTicket = _state.value.liveChatTicket
            if (currentTicket != null) {
                val replyResp = ticketRepository.replyTicket(currentTicket.id, userId, txt, fData, fName)
                if (replyResp is Result2.Success) {
                    loadLiveChatTicket(true)
                } else if (replyResp is Result2.Failure) {
                    _state.value = _state.value.copy(errorMessage = replyResp.message)
                }
            } else {
                // The first message and its attachment start a new HIGH-priority ticket in the
                // support department, which the match list in loadLiveChatTicket includes, so
                // later lookups find this ticket while it is open.
                val createResp = ticketRepository.createTicket(userId, "گفتگوی آنلاین با کارشناس", "support", "HIGH", txt, fData, fName)
                if (createResp is Result2.Success) {
                    // The created ticket is stored directly so the panel shows it at once; the
                    // silent reload then replaces it with the looked-up ticket and its full
                    // detail.
                    _state.value = _state.value.copy(liveChatTicket = createResp.value, errorMessage = null)
                    loadLiveChatTicket(true)
                } else if (createResp is Result2.Failure) {
                    _state.value = _state.value.copy(errorMessage = createResp.message)
                }
            }
        }
    }
}
