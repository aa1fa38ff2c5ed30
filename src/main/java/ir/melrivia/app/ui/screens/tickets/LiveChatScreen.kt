/*
 * Shows the live-chat screen for TicketsViewModel by collecting its state and drawing it, and
 * sends every user action back as a view-model call. It loads the live-chat ticket once on entry.
 * The messages go to MessagesLazyColumnBuilder, and the error line, the attachment row and the
 * input bar each read fields of the same state object. The input bar's buttons and text field call
 * small action objects that only forward to the view model. TicketMessageItem draws one message
 * through MessageBubble and opens a tapped attachment url with an ACTION_VIEW intent.
 */
package ir.melrivia.app.ui.screens.tickets

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.UriUtils
import ir.melrivia.app.domain.model.TicketMessage
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The live chat with support: the messages of the user's open live-chat ticket (or a welcome
 * when there is none yet) and an input bar. The first message sent creates the ticket.
 */
@Composable
fun LiveChatScreen(
    onNavigateUp: () -> Unit,
    viewModel: TicketsViewModel = hiltViewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state value
    // recomposes the screen.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The picked file is read into Base64 and held as the chat attachment.
    val filePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The Base64 content and the display name are set together, and a non-null file data
            // value is what makes the attachment row appear. A cancelled pick returns a null uri,
            // which leaves any current attachment unchanged.
            viewModel.setLiveChatAttachment(UriUtils.uriToBase64(context, uri), UriUtils.getFileName(context, uri))
        }
    }

    // Because the key is Unit, the load runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadLiveChatTicket()
    }

    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "گفتگوی آنلاین با کارشناس",
                showBack = true,
                onBack = onNavigateUp
            )
        },
        containerColor = AppColors.backgroundBaseDark
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing8),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
        ) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The spinner shows only while loading with no ticket yet. During a reload that
                // already has a ticket, the list stays on screen.
                if (uiState.isLiveChatLoading && uiState.liveChatTicket == null) {
                    CircularProgressIndicator(color = AppColors.infoBlue, modifier = Modifier.align(Alignment.Center))
                } else {
                    // With no ticket, an empty list is passed, so the builder always gets a
                    // non-null list.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                        content = MessagesLazyColumnBuilder(uiState.liveChatTicket?.messages ?: emptyList())
                    )
                }
            }

            // Copying the value into a local val allows a smart cast to non-null, which the
            // delegated uiState property does not allow.
            val error = uiState.errorMessage
            if (error != null) {
                Text(text = error, color = AppColors.errorSoftRed, style = AppTypography.labelSmall)
            }
            // The row depends on the file data, not the name. A null name falls back to a generic
            // label inside AttachmentRow.
            if (uiState.liveChatFileData != null) {
                AttachmentRow(uiState.liveChatFileName, ClearLiveChatAttachmentAction(viewModel))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = AttachFileClickLambda(filePickerLauncher), content = LiveChatComposableSingletons.attachIcon)
                // The field is controlled: it shows uiState.liveChatInputText, so typed text
                // appears only after LiveChatInputChangedRef updates the view model and a new
                // state arrives.
                OutlinedTextField(
                    value = uiState.liveChatInputText,
                    onValueChange = LiveChatInputChangedRef(viewModel),
                    placeholder = { Text("پیام خود را بنویسید...") },
                    modifier = Modifier.weight(1f)
                )
                IconButton(
                    onClick = SendLiveChatMessageAction(viewModel),
                    modifier = Modifier.clip(CircleShape).background(AppColors.blueSky),
                    content = LiveChatComposableSingletons.sendIcon
                )
            }
        }
    }
}

/**
 * One chat message; an attachment opens in an external viewer.
 */
@Composable
internal fun TicketMessageItem(message: TicketMessage) {
    val context = LocalContext.current
    MessageBubble(
        message = message,
        onFileClick = { url ->
            try {
                // The intent names no package, so the system picks a viewer. A failure to start
                // it, such as having no matching app, is caught and only printed to stderr, and
                // the user sees nothing.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    )
}
