/*
 * Shows one ticket from TicketsViewModel's activeTicket, which it loads by id when it enters
 * composition or the id changes. Until the ticket is there, the screen shows a spinner, or the
 * error message if one is set. Once loaded, raw status and priority strings are mapped to Persian
 * labels and colors for the summary card, and the messages, the error line, the attachment row and
 * the reply bar follow. Two remembered Boolean states are passed to TicketCardContent and control
 * the close and delete confirmation dialogs. AttachmentRow and MessageBubble are also used by the
 * live-chat screen.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.PersianDateUtils
import app.util.UriUtils
import ir.melrivia.app.domain.model.TicketMessage
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import java.util.Locale

/**
 * One ticket: its summary card (with close/delete, each behind a confirmation dialog), its
 * messages, and a reply bar (text and/or one attached file).
 */
@Composable
fun TicketDetailScreen(
    ticketId: Int,
    viewModel: TicketsViewModel,
    onNavigateUp: () -> Unit
) {
    // The State object is kept rather than delegated because TicketMessagesListContent receives
    // the State itself. The value is read once further down as state.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // remember keeps these flags across recompositions but not across configuration changes. After
    // a rotation, an open dialog resets to hidden.
    val showCloseConfirmDialog = remember { mutableStateOf(false) }
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    // The picked file is read into Base64 and held as the reply attachment.
    val filePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // This is the same as the live-chat picker, but it fills the reply attachment fields
            // that the reply bar and AttachmentRow read.
            viewModel.setReplyAttachment(UriUtils.uriToBase64(context, uri), UriUtils.getFileName(context, uri))
        }
    }

    // Keyed on ticketId, so moving to another ticket id runs the load again, while recompositions
    // do not.
    LaunchedEffect(ticketId) {
        viewModel.loadTicketDetail(ticketId)
    }

    val state = uiState.value
    val ticket = state.activeTicket

    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "تیکت #${PersianDateUtils.toPersianDigits(ticketId)}",
                showBack = true,
                onBack = onNavigateUp
            )
        },
        containerColor = AppColors.backgroundBaseDark
    ) { paddingValues ->
        if (ticket == null) {
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                // In this branch an error message replaces the spinner for good, until the state
                // changes.
                if (state.errorMessage != null) {
                    Text(text = state.errorMessage, color = AppColors.errorSoftRed, style = AppTypography.bodyMedium)
                } else {
                    CircularProgressIndicator(color = AppColors.infoBlue)
                }
            }
        } else {
            // Uppercasing with Locale.ROOT keeps the match independent of the device locale. For
            // example, "answered" becomes "ANSWERED" and maps to the green answered label. An
            // unknown status shows its raw text in blue.
            val status = ticket.status.uppercase(Locale.ROOT)
            val (statusText, statusColor) = when (status) {
                "OPEN" -> "باز" to AppColors.errorSoftRed
                "ANSWERED", "RESOLVED" -> "پاسخ داده شده" to AppColors.successGreen
                "CLOSED" -> "بسته شده" to AppColors.textDisabled
                else -> ticket.status to AppColors.infoBlue
            }
            // "normal" and "medium" both map to the same label. Any other value is shown as
            // received.
            val prioText = when (ticket.priority.uppercase(Locale.ROOT)) {
                "LOW" -> "کم"
                "NORMAL", "MEDIUM" -> "معمولی"
                "HIGH" -> "زیاد"
                "URGENT" -> "فوری"
                else -> ticket.priority
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing8),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.glassSurfaceDark)
                        .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
                        .padding(AppSpacing.spacing12)
                ) {
                    // The status badge background is the status color at 15% alpha, so it always
                    // matches the text color.
                    TicketCardContent(
                        ticket = ticket,
                        statusBg = statusColor.copy(alpha = 0.15f),
                        statusText = statusText,
                        statusColor = statusColor,
                        prioText = prioText,
                        showCloseConfirmDialog = showCloseConfirmDialog,
                        showDeleteConfirmDialog = showDeleteConfirmDialog
                    )
                }

                // The weight makes the list take all the height left between the card and the
                // reply bar.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                    content = TicketMessagesListContent(uiState, context)
                )

                if (state.errorMessage != null) {
                    Text(text = state.errorMessage, color = AppColors.errorSoftRed, style = AppTypography.labelSmall)
                }
                // As with live chat, the row follows replyFileData. A null replyFileName falls
                // back to the generic label.
                if (state.replyFileData != null) {
                    AttachmentRow(state.replyFileName, ClearReplyAttachmentAction(viewModel))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = PickFileAction(filePickerLauncher)) {
                        Icon(Icons.Default.AttachFile, contentDescription = "پیوست فایل", tint = AppColors.infoBlue)
                    }
                    OutlinedTextField(
                        value = state.replyText,
                        onValueChange = ReplyTextHandler(viewModel),
                        placeholder = { Text("پاسخ خود را بنویسید...") },
                        modifier = Modifier.weight(1f)
                    )
                    // The id sent is the screen's ticketId parameter, not ticket.id from the
                    // loaded state.
                    IconButton(onClick = SendReplyAction(viewModel, ticketId)) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "ارسال پاسخ", tint = AppColors.infoBlue)
                    }
                }
            }

            // The dialogs sit inside the non-null-ticket branch, so they can only show once a
            // ticket is loaded. A dismiss request, such as back or an outside tap, resets the flag
            // through DismissCloseConfirmAction.
            if (showCloseConfirmDialog.value) {
                AlertDialog(
                    onDismissRequest = DismissCloseConfirmAction(showCloseConfirmDialog),
                    confirmButton = { CloseTicketButtonContent(viewModel, ticket, showCloseConfirmDialog) },
                    dismissButton = { CloseDialogCancelButton(showCloseConfirmDialog) },
                    title = { Text(text = "بستن تیکت #${ticket.id}", color = Color.White) },
                    text = { Text(text = "آیا از بستن این تیکت مطمئن هستید؟", color = AppColors.textSecondary) },
                    containerColor = AppColors.backgroundRaisedDark
                )
            }
            if (showDeleteConfirmDialog.value) {
                AlertDialog(
                    onDismissRequest = DismissDeleteConfirmAction(showDeleteConfirmDialog),
                    confirmButton = { DeleteTicketButtonContent(viewModel, ticket, showDeleteConfirmDialog, onNavigateUp) },
                    dismissButton = { DeleteDialogCancelButton(showDeleteConfirmDialog) },
                    title = { Text(text = "حذف تیکت #${ticket.id}", color = Color.White) },
                    text = { Text(text = "آیا از حذف این تیکت مطمئن هستید؟", color = AppColors.textSecondary) },
                    containerColor = AppColors.backgroundRaisedDark
                )
            }
        }
    }
}

/**
 * Writing to the passed MutableState changes the caller's remembered flag, which recomposes the
 * screen and shows or hides the dialog.
 */
internal fun setCloseConfirmShown(showCloseConfirmDialog: MutableState<Boolean>, shown: Boolean) {
    showCloseConfirmDialog.value = shown
}

internal fun setDeleteConfirmShown(showDeleteConfirmDialog: MutableState<Boolean>, shown: Boolean) {
    showDeleteConfirmDialog.value = shown
}

/**
 * Labels of the close/delete dialogs' buttons, one shared lambda each.
 */
internal object TicketButtonLabels {
    /**
     * Each lambda is built once when the object is initialised, so every call returns the same
     * instance. The same cancel lambda is returned for both dialogs.
     */
    private val close: @Composable RowScope.() -> Unit = { Text("بستن تیکت", color = AppColors.errorSoftRed) }
    private val delete: @Composable RowScope.() -> Unit = { Text("حذف کن", color = Color.Red) }
    private val cancel: @Composable RowScope.() -> Unit = { Text("انصراف", color = Color.White) }

    fun closeLabel() = close
    fun closeCancelLabel() = cancel
    fun deleteLabel() = delete
    fun deleteCancelLabel() = cancel
}

/**
 * The picked attachment's name, with a button that drops it.
 */
@Composable
internal fun AttachmentRow(fileName: String?, onClear: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "📎 ${fileName ?: "فایل"}",
            color = AppColors.infoBlue,
            style = AppTypography.labelSmall,
            modifier = Modifier.weight(1f)
        )
        IconButton(onClick = onClear) {
            Icon(Icons.Default.Close, contentDescription = "حذف پیوست", tint = AppColors.textSecondary)
        }
    }
}

/**
 * One message: the user's own on one side in blue, support's on the other. An attachment shows
 * as a tappable file line that hands its url to [onFileClick].
 */
@Composable
internal fun MessageBubble(
    message: TicketMessage,
    onFileClick: (String) -> Unit
) {
    // The match ignores case, and any other senderType, including an empty one, is treated as
    // support.
    val isUser = message.senderType.equals("user", ignoreCase = true)
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (isUser) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (isUser) AppColors.infoBlue.copy(alpha = 0.18f) else AppColors.glassSurfaceElevatedDark)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (!isUser) {
                Text(text = "پشتیبانی", color = AppColors.successGreen, style = AppTypography.labelSmall)
            }
            // Blank text is skipped, so a message with only an attachment shows just its file
            // line.
            if (message.text.isNotBlank()) {
                Text(text = message.text, color = AppColors.textPrimary, style = AppTypography.bodyMedium)
            }
            val url = message.attachmentUrl
            // A null or blank url hides the file line. The local val lets the click lambda pass a
            // non-null url.
            if (!url.isNullOrBlank()) {
                Text(
                    text = "📎 ${message.fileName ?: "فایل پیوست"}",
                    color = AppColors.infoBlue,
                    style = AppTypography.labelSmall,
                    modifier = Modifier.clickable { onFileClick(url) }
                )
            }
            // A blank timestamp is left out rather than passed to PersianDateUtils.formatDateTime.
            if (message.createdAt.isNotBlank()) {
                Text(
                    text = PersianDateUtils.formatDateTime(message.createdAt),
                    color = AppColors.textDisabled,
                    style = AppTypography.labelSmall
                )
            }
        }
    }
}
