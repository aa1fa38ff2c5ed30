/*
 * Holds the state of the post composer and changes it in response to UI actions. It loads the
 * user's reference channels and their connectors, tracks which connectors are selected, and saves
 * that selection to preferences after every change. It edits the message text and uploads picked
 * files one at a time as Base64. It then sends the post now or schedules it. Every method replaces
 * the single `ComposerUiState` with a `copy` of its current value, so the last field written wins.
 * The `selectedMedia*` fields always mirror the last entry of `selectedMediaList`.
 */
package ir.melrivia.app.ui.screens.composer

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.MediaItem
import ir.melrivia.app.domain.model.PostResult
import ir.melrivia.app.domain.model.ReferenceChannel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import domain.AuthRepository
import domain.ChannelRepository
import domain.PostRepository
import app.util.PersianDateUtils
import app.util.Result2

@HiltViewModel
class ComposerViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val channelRepository: ChannelRepository,
    private val postRepository: PostRepository,
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only `state` view below.
     */
    private val _state = MutableStateFlow(ComposerUiState())
    val state: StateFlow<ComposerUiState> = _state.asStateFlow()

    init {
        // Runs once at construction, so the channel list and the restored selection load without
        // any UI call.
        loadReferenceChannels()
    }

    /**
     * Returns null in three cases: the provider gives no cursor, the cursor has no rows, or the
     * display-name column is absent. `use` closes the cursor on every path.
     */
    private fun queryDisplayName(uri: Uri, resolver: ContentResolver): String? {
        return resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) cursor.getString(nameIndex) else null
            } else null
        }
    }

    fun loadReferenceChannels() {
        // Without a saved user nothing loads and the state is left unchanged; a failed result is
        // ignored the same way.
        val user = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            val result = channelRepository.getReferenceChannels(user.id)
            if (result is Result2.Success) {
                val channels = result.value ?: emptyList()
                // Restore last selected connectors if available
                val allConnectors = channels.flatMap { it.connectors }
                val availableIds = allConnectors.map { it.id }.toSet()
                val lastSelected = userPreferences.getLastSelectedConnectors()
                // Saved IDs that no longer belong to any loaded connector are dropped. For
                // example, saved {3, 9} with available {3, 4} restores {3}; with nothing saved the
                // selection starts empty.
                val initialSelected = lastSelected?.filter { it in availableIds }?.toSet() ?: emptySet()

                _state.value = _state.value.copy(
                    referenceChannels = channels,
                    selectedConnectorIds = initialSelected
                )
            }
        }
    }

    fun toggleConnector(connectorId: Int) {
        // Works on a mutable copy so the previous state's set is never changed in place.
        val current = _state.value.selectedConnectorIds.toMutableSet()
        if (current.contains(connectorId)) {
            current.remove(connectorId)
        } else {
            current.add(connectorId)
        }
        _state.value = _state.value.copy(selectedConnectorIds = current)
        // Every selection change is written to preferences so `loadReferenceChannels` can restore
        // it later.
        userPreferences.saveLastSelectedConnectors(current)
    }

    fun selectAllConnectors() {
        // Gathers the connector IDs of every reference channel, which replaces any earlier
        // selection.
        val allConnectors = _state.value.referenceChannels.flatMap { it.connectors }.map { it.id }.toSet()
        _state.value = _state.value.copy(selectedConnectorIds = allConnectors)
        userPreferences.saveLastSelectedConnectors(allConnectors)
    }

    fun clearSelectedConnectors() {
        _state.value = _state.value.copy(selectedConnectorIds = emptySet())
        userPreferences.saveLastSelectedConnectors(emptySet())
    }

    fun selectReferenceChannel(refChannel: ReferenceChannel) {
        val connIds = refChannel.connectors.map { it.id }.toSet()
        val current = _state.value.selectedConnectorIds.toMutableSet()
        // Acts as a group toggle. If every connector of the channel is already selected, all of
        // them are removed; otherwise the missing ones are added. A channel with no connectors
        // counts as fully checked, and removing its empty ID set changes nothing.
        val isFullyChecked = connIds.all { current.contains(it) }
        if (isFullyChecked) {
            current.removeAll(connIds)
        } else {
            current.addAll(connIds)
        }
        _state.value = _state.value.copy(selectedConnectorIds = current)
        userPreferences.saveLastSelectedConnectors(current)
    }

    fun updateText(text: TextFieldValue) {
        // Input longer than 4096 characters is dropped whole, so the field keeps its previous
        // value and does not truncate. Any accepted edit also clears the current error.
        if (text.text.length <= 4096) {
            _state.value = _state.value.copy(text = text, characterCount = text.text.length, error = null)
        }
    }

    fun setScheduledAt(iso: String) {
        // Choosing a time also switches scheduling on.
        _state.value = _state.value.copy(scheduledAt = iso, isScheduling = true)
    }

    fun setScheduleEnabled(enabled: Boolean) {
        // When scheduling is first enabled with no time set, it defaults to one hour from now.
        // This happens before the `copy` below, which reads the fresh state, so the new
        // `scheduledAt` is kept.
        if (enabled && _state.value.scheduledAt.isBlank()) {
            setScheduleInHours(1)
        }
        _state.value = _state.value.copy(isScheduling = enabled)
    }

    fun wrapSelection(prefix: String, suffix: String = "") {
        val textFieldValue = _state.value.text
        val sel = textFieldValue.selection
        // `min` and `max` allow for a selection made backwards. Example: text "abc" with selection
        // 1..2 gives `selected` "b"; with prefix and suffix "**" the result is "a**b**c".
        val selected = textFieldValue.text.substring(sel.min, sel.max)
        val newTextStr = textFieldValue.text.substring(0, sel.min) +
                prefix + selected + suffix +
                textFieldValue.text.substring(sel.max)

        val newCursorPos = sel.min + prefix.length + selected.length + suffix.length
        // With an empty selection and a suffix, the cursor lands between the two markers; in every
        // other case it goes after the suffix. In the "a**b**c" example the cursor goes to 1+2+1+2
        // = 6. An empty selection at 1 in "abc" gives "a****bc" with the cursor at 3.
        val newSelection = if (selected.isEmpty() && suffix.isNotEmpty()) {
            TextRange(sel.min + prefix.length)
        } else {
            TextRange(newCursorPos)
        }
        // Goes through `updateText`, so a wrap that would exceed 4096 characters is silently
        // ignored.
        updateText(TextFieldValue(newTextStr, newSelection))
    }

    fun setScheduleInHours(hours: Int) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.HOUR_OF_DAY, hours)
        // The time is rendered in UTC with a literal 'Z'. For example, a local 14:30 at +03:30
        // plus one hour becomes "T11:00:00.000Z".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val scheduledStr = dateFormat.format(cal.time)
        _state.value = _state.value.copy(scheduledAt = scheduledStr)
    }

    fun uploadMedia(uris: List<Uri>, context: Context, explicitType: String? = null) {
        if (uris.isEmpty()) return
        val currentList = _state.value.selectedMediaList
        // At most 10 attachments are allowed. Once the list is full an error is shown; otherwise
        // any URIs beyond the free slots are dropped without an error.
        val remaining = 10 - currentList.size
        if (remaining <= 0) {
            _state.value = _state.value.copy(error = "ظرفیت پیوست تکمیل است (حداکثر ۱۰ فایل رسانه).")
            return
        }
        val urisToProcess = if (uris.size > remaining) uris.take(remaining) else uris

        viewModelScope.launch {
            try {
                _state.value = _state.value.copy(isUploadingMedia = true, error = null)
                val contentResolver = context.contentResolver
                
                // Files are processed one by one. Each successful upload is appended to the state
                // at once, so when a later file fails or is too large, the files already uploaded
                // stay attached.
                for (uri in urisToProcess) {
                    val filename = queryDisplayName(uri, contentResolver) ?: "upload_file"
                    
                    // File size check (50 MB limit)
                    val sizeCheckFd = try {
                        contentResolver.openFileDescriptor(uri, "r")
                    } catch (e: Exception) { null }
                    
                    // 52,428,800 bytes is 50 × 1024 × 1024. If the descriptor cannot be opened,
                    // the size counts as 0 and only the check after reading applies.
                    var totalSize = sizeCheckFd?.statSize ?: 0L
                    try { sizeCheckFd?.close() } catch (ex: Exception) {}
                    
                    if (totalSize > 52_428_800L) {
                        _state.value = _state.value.copy(
                            isUploadingMedia = false,
                            error = "حجم فایل $filename بیشتر از ۵۰ مگابایت است."
                        )
                        return@launch
                    }

                    val mimeType = contentResolver.getType(uri)?.lowercase() ?: ""
                    val ext = filename.substringAfterLast('.', "").lowercase()
                    // An explicit type given by the caller always wins. Otherwise the MIME type or
                    // the file extension decides, checked in the order image, video, audio. For
                    // example, "clip.MOV" with no MIME type becomes "video", and anything
                    // unmatched becomes "document".
                    val detectedType = when {
                        !explicitType.isNullOrBlank() -> explicitType
                        mimeType.startsWith("image/") || ext in listOf("jpg", "jpeg", "png", "gif", "webp", "bmp") -> "image"
                        mimeType.startsWith("video/") || ext in listOf("mp4", "mkv", "mov", "avi", "webm", "3gp") -> "video"
                        mimeType.startsWith("audio/") || ext in listOf("mp3", "m4a", "wav", "flac", "aac", "ogg") -> "audio"
                        else -> "document"
                    }
                    
                    // The file is read on the IO dispatcher and encoded on Default, which keeps
                    // both jobs off the main thread. The whole file is held in memory as bytes and
                    // again as Base64.
                    val bytes = withContext(Dispatchers.IO) {
                        contentResolver.openInputStream(uri)?.use { input -> input.readBytes() }
                    }
                    // If the stream cannot be opened, the file is skipped without any error.
                    if (bytes != null) {
                        // The reported size may be unknown, so the bytes actually read are checked too
                        if (bytes.size > 52_428_800) {
                            _state.value = _state.value.copy(
                                isUploadingMedia = false,
                                error = "حجم فایل $filename بیشتر از ۵۰ مگابایت است."
                            )
                            return@launch
                        }
                        val base64 = withContext(Dispatchers.Default) {
                            Base64.encodeToString(bytes, Base64.NO_WRAP)
                        }
                        
                        val res = postRepository.uploadMedia(base64, filename)
                        if (res is Result2.Success) {
                            val mediaItem = MediaItem(
                                url = res.value ?: "",
                                type = detectedType,
                                name = filename
                            )
                            // The new item is appended to the list read fresh from the state and
                            // also becomes the primary media.
                            val updatedList = _state.value.selectedMediaList + mediaItem
                            _state.value = _state.value.copy(
                                selectedMediaUrl = mediaItem.url,
                                selectedMediaType = mediaItem.type,
                                selectedMediaName = mediaItem.name,
                                selectedMediaList = updatedList
                            )
                        } else if (res is Result2.Failure) {
                            _state.value = _state.value.copy(
                                isUploadingMedia = false,
                                error = res.message
                            )
                            return@launch
                        }
                    }
                }
                // The uploading flag is cleared here only when the loop ends normally; each early
                // return clears it itself.
                _state.value = _state.value.copy(isUploadingMedia = false)
            } catch (e: Exception) {
                _state.value = _state.value.copy(
                    isUploadingMedia = false,
                    error = e.message ?: "خطا در آپلود"
                )
            }
        }
    }

    fun removeMedia(index: Int) {
        val currentList = _state.value.selectedMediaList.toMutableList()
        if (index in currentList.indices) {
            currentList.removeAt(index)
            // After a removal, the new last item becomes primary; an emptied list sets all three
            // primary fields to null.
            val newPrimary = currentList.lastOrNull()
            _state.value = _state.value.copy(
                selectedMediaUrl = newPrimary?.url,
                selectedMediaType = newPrimary?.type,
                selectedMediaName = newPrimary?.name,
                selectedMediaList = currentList
            )
        }
    }

    fun clearMedia() {
        _state.value = _state.value.copy(
            selectedMediaUrl = null,
            selectedMediaType = null,
            selectedMediaName = null,
            selectedMediaList = emptyList()
        )
    }

    fun moveMedia(from: Int, to: Int) {
        val list = _state.value.selectedMediaList.toMutableList()
        // Requests with an out-of-range index, or where `from` equals `to`, are ignored. The
        // removal happens before the insert, so `to` indexes the shortened list; moving from 0 to
        // 2 in [A,B,C] gives [B,C,A], and C becomes primary.
        if (from in list.indices && to in list.indices && from != to) {
            val item = list.removeAt(from)
            list.add(to, item)
            val newPrimary = list.lastOrNull()
            _state.value = _state.value.copy(
                selectedMediaUrl = newPrimary?.url,
                selectedMediaType = newPrimary?.type,
                selectedMediaName = newPrimary?.name,
                selectedMediaList = list
            )
        }
    }

    fun moveMediaToTop(index: Int) {
        val list = _state.value.selectedMediaList
        // Index 0 is already at the top. Moving the last item up changes which item is primary,
        // because the primary is always the last item.
        if (index in list.indices && index > 0) {
            moveMedia(index, 0)
        }
    }


    fun submitPost() {
        // The trimmed text is sent, so text that is only whitespace counts as empty.
        val textToSend = _state.value.text.text.trim()
        val channelIds = _state.value.selectedConnectorIds.toList()
        val mediaListToSend = _state.value.selectedMediaList
        
        // Allow empty text if media is attached
        if (textToSend.isBlank() && _state.value.selectedMediaUrl.isNullOrBlank() && mediaListToSend.isEmpty()) {
            _state.value = _state.value.copy(error = "لطفاً متن پست یا فایل رسانه پیوست را انتخاب کنید.")
            return
        }
        if (channelIds.isEmpty()) {
            _state.value = _state.value.copy(error = "لطفاً حداقل یک کانال یا پیام‌رسان مقصد را انتخاب کنید.")
            return
        }

        // Without a saved user the method returns silently, and the loading flag is never set.
        val user = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true, error = null)

            val mediaListParam = if (mediaListToSend.isNotEmpty()) mediaListToSend else null

            // The scheduling flag picks the route: immediate posts go to `sendPost`, which also
            // passes `replyToSyncGroupId`; scheduled posts go to `schedulePost`, which does not.
            if (!_state.value.isScheduling) {
                val res = postRepository.sendPost(
                    telegramId = user.id,
                    text = textToSend,
                    channelIds = channelIds,
                    mediaUrl = _state.value.selectedMediaUrl,
                    mediaType = _state.value.selectedMediaType,
                    replyToSyncGroupId = _state.value.replyToSyncGroupId,
                    applySignatures = _state.value.isApplyCustomSignatures,
                    mediaList = mediaListParam
                )
                // On success the text and media are cleared, but the selected connectors and the
                // reply target are kept for the next post.
                if (res is Result2.Success) {
                    // Clean UI states cleanly
                    _state.value = _state.value.copy(
                        text = TextFieldValue(""),
                        selectedMediaUrl = null,
                        selectedMediaType = null,
                        selectedMediaName = null,
                        selectedMediaList = emptyList(),
                        isLoading = false,
                        successResults = res.value,
                        showResultSheet = true,
                        isScheduledSuccess = false
                    )
                } else if (res is Result2.Failure) {
                    // A failed send is shown in the result sheet as one failed entry that covers
                    // all channels, in addition to the error field.
                    _state.value = _state.value.copy(
                        isLoading = false,
                        error = res.message,
                        successResults = listOf(PostResult(0, "همه کانال‌ها", false, res.message)),
                        showResultSheet = true,
                        isScheduledSuccess = false
                    )
                }
            } else {
                val scheduledAt = _state.value.scheduledAt.ifBlank { "2026-07-26T12:00:00+03:30" }
                val res = postRepository.schedulePost(
                    telegramId = user.id,
                    text = textToSend,
                    channelIds = channelIds,
                    scheduledAt = scheduledAt,
                    mediaUrl = _state.value.selectedMediaUrl,
                    mediaType = _state.value.selectedMediaType,
                    applySignatures = _state.value.isApplyCustomSignatures,
                    mediaList = mediaListParam
                )
                // The displayed Jalali time comes from the server's returned `scheduledAt`. If the
                // result carries no value, the raw string that was sent is shown instead.
                if (res is Result2.Success) {
                    val jalaliDate = res.value?.let {
                        PersianDateUtils.formatDateTime(it.scheduledAt)
                    } ?: scheduledAt
                    
                    _state.value = _state.value.copy(
                        text = TextFieldValue(""),
                        isScheduling = false,
                        scheduledAt = "",
                        selectedMediaUrl = null,
                        selectedMediaType = null,
                        selectedMediaName = null,
                        selectedMediaList = emptyList(),
                        isLoading = false,
                        successResults = listOf(PostResult(0, "زمان‌بندی", true, null, "1")),
                        showResultSheet = true,
                        isScheduledSuccess = true,
                        scheduledDateJalali = jalaliDate
                    )
                } else if (res is Result2.Failure) {
                    // Unlike a failed send, a failed schedule shows only the error; the text,
                    // media and scheduling flag stay as they were, so the user can retry.
                    _state.value = _state.value.copy(
                        isLoading = false,
                        error = res.message
                    )
                }
            }
        }
    }

    fun resetState() {
        // Only hides the result sheet; the last results and the scheduled date remain in the
        // state.
        _state.value = _state.value.copy(showResultSheet = false)
    }

    fun buildTargetSummary(): String {
        val selectedIds = _state.value.selectedConnectorIds
        if (selectedIds.isEmpty()) return "هیچ مقصدی انتخاب نشده است"
        val allChannels = _state.value.referenceChannels
        // Counts the reference channels that have at least one selected connector. The connector
        // count uses the raw selection size, so a selected ID that no longer matches a loaded
        // connector is still counted.
        val selectedChannelCount = allChannels.filter { c ->
            c.connectors.any { it.id in selectedIds }
        }.size
        return "${selectedIds.size} پیام‌رسان از $selectedChannelCount کانال مرجع انتخاب شد"
    }

}
