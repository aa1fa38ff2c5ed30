/*
 * Shows the user's chat rooms and a dialog for creating a new one, driven by the state that
 * ChatRoomsViewModel exposes. Each recomposition reads the collected state and picks one of three
 * bodies: a spinner, an empty-state view or the room list. The top-bar button, the empty-state
 * action and the dialog all call back into the view model, which owns the dialog's visibility. The
 * screen itself holds only the two text inputs of the creation form, and each room's send button
 * goes out through onNavigate.
 */
package ir.melrivia.app.ui.screens.chatrooms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.EmptyStateView
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.components.GuidanceCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun ChatRoomsScreen(
    viewModel: ChatRoomsViewModel,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit
) {
    // The state is collected only while the lifecycle is at least STARTED, and every new state
    // value recomposes the screen.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Dialog Form Input States
    var roomNameInput by remember { mutableStateOf("") }
    // These inputs are kept with remember, not rememberSaveable, so they persist across
    // recompositions but are lost on configuration changes. Because they live here and not in the
    // dialog, text typed before a dismiss is still there when the dialog reopens.
    var roomDescInput by remember { mutableStateOf("") }

    // The padding passed to the content lambda is applied first, so the column starts below the
    // top bar.
    Scaffold(
        containerColor = AppColors.accentDarkGreen,
        topBar = {
            CYGlassTopBar(
                "اتاق‌های چت",
                false,
                actions = {
                    IconButton(
                        onClick = { viewModel.openCreateDialog() },
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.blueSky.copy(alpha = 0.2f))
                    ) {
                        Icon(Icons.Default.Add, null, tint = Color.White)
                    }
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = AppSpacing.spacing16)) {
            // The guidance card and both spacers always render above whichever body follows.
            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            GuidanceCard(
                title = "اتاق چت چیست؟",
                description = "اتاق چت به شما امکان می‌دهد چندین کانال از پیام‌رسان‌های مختلف را گروه‌بندی کنید و با یک کلیک به همه آن‌ها پیام بفرستید."
            )

            Spacer(modifier = Modifier.height(AppSpacing.spacing16))

            // Loading is checked before emptiness, so while isLoading is true the spinner replaces
            // the list even if rooms are already in the state.
            if (uiState.isLoading) {
                // The box is measured inside the column, so it fills only the height left after
                // the card and spacers, and the spinner centres in that space.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.blueSky)
                }
            } else if (uiState.chatRooms.isEmpty()) {
                // Its action opens the same dialog as the top-bar button. weight(1f) gives it the
                // column's remaining height.
                EmptyStateView(
                    title = "اتاقی ندارید",
                    subtitle = "اتاق چت به شما امکان می‌دهد با یک کلیک به چندین پیام‌رسان ارسال کنید.",
                    icon = Icons.Default.Forum,
                    actionLabel = "+ ساخت اتاق اول",
                    onAction = { viewModel.openCreateDialog() },
                    modifier = Modifier.weight(1f)
                )
            } else {
                // The weight gives the lazy list a bounded height under the card, which a
                // LazyColumn inside a Column needs in order to scroll.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
                ) {
                    // No key is passed, so items are tracked by position. Inserting or removing a
                    // room shifts which room each item slot shows.
                    items(uiState.chatRooms) { room ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(AppColors.glassSurface)
                                .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
                                .padding(AppSpacing.spacing16)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    Text(room.name, style = AppTypography.defaultTypography.titleMedium, color = AppColors.textPrimary)
                                    // channelCount is put into the text as it is, so a room with
                                    // zero channels shows 0.
                                    Text("${room.channelCount} کانال عضو در این اتاق", style = AppTypography.defaultTypography.bodySmall, color = AppColors.textSecondary)
                                }

                                // Every room's button navigates to the same "composer" route. The
                                // room itself is not passed along.
                                Button(
                                    onClick = { onNavigate("composer") },
                                    shape = RoundedCornerShape(12.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.blueSky.copy(alpha = 0.2f))
                                ) {
                                    Text("ارسال پیام", color = Color.White, style = AppTypography.defaultTypography.labelSmall)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Add Chat Room Dialog
        if (uiState.showCreateDialog) {
            // Visibility comes only from uiState.showCreateDialog, so closing is up to the view
            // model. Outside taps, back and the cancel button all call closeCreateDialog(), and the typed
            // inputs are not reset on that path.
            AlertDialog(
                onDismissRequest = { viewModel.closeCreateDialog() },
                containerColor = AppColors.accentDarkGreen,
                title = { Text("ساخت اتاق چت جدید", color = Color.White) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                        // Each field writes straight into the remembered screen state on every
                        // keystroke.
                        CYGlassTextField(
                            value = roomNameInput,
                            onValueChange = { roomNameInput = it },
                            label = "نام اتاق (مثلاً: کانال‌های فروشگاهی)",
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The description has no check, so it can be sent empty.
                        CYGlassTextField(
                            value = roomDescInput,
                            onValueChange = { roomDescInput = it },
                            label = "توضیحات (اختیاری)",
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                },
                confirmButton = {
                    GradientButton(
                        text = "ایجاد اتاق",
                        onClick = {
                            if (roomNameInput.isNotBlank()) {
                                // This is reached only when the name has a non-whitespace
                                // character. A blank name makes the button do nothing and leaves
                                // the dialog open. The same fixed list is sent for every room,
                                // whatever the user entered.
                                viewModel.createChatRoom(roomNameInput, roomDescInput, listOf(1, 2))
                                // The inputs are cleared right after the create call, so the next
                                // dialog starts empty. Whether the dialog closes is left to the
                                // view model.
                                roomNameInput = ""
                                roomDescInput = ""
                            }
                        }
                    )
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.closeCreateDialog() }) {
                        // Cancelling only asks the view model to close the dialog and leaves both
                        // inputs untouched.
                        Text("انصراف", color = Color.White)
                    }
                }
            )
        }
    }
}
