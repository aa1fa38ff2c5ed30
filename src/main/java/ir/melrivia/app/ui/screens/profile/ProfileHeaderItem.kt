package ir.melrivia.app.ui.screens.profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYUserAvatar
import ir.melrivia.app.ui.components.CYSubscriptionBadge
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/** Header block rendered as a LazyColumn item. */
internal class ProfileHeaderItem(
    private val uiState: State<ProfileUiState>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    /**
     * This is a member extension on LazyItemScope, so a caller needs both an item block receiver
     * and this instance in scope, for example through with(headerItem) { renderHeaderItem() }.
     */
    @Composable
    fun LazyItemScope.renderHeaderItem() {
        CYGlassCard(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Avatar block with a round camera chip pinned at the bottom-end.
                // The wrapper Box is sized exactly to the avatar so the chip is
                // positioned relative to the avatar's boundary.
                Box(
                    modifier = Modifier.size(76.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A null user is passed through as is, and tapping the avatar opens the same
                    // picker as the chip, so there are two entry points to one launch.
                    CYUserAvatar(
                        user = uiState.value.user,
                        size = 76.dp,
                        onClick = { imagePickerLauncher.launch("image/*") }
                    )
                    // The 3dp offset pushes the chip past the avatar's bottom-end corner in both
                    // directions. Clip comes before background and clickable, so the fill and the
                    // ripple stay round. The 1.5dp ring uses the dark background colour to set the
                    // chip apart from the avatar.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(3.dp, 3.dp)
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(AppColors.blueSky)
                            .border(1.5.dp, AppColors.backgroundBaseDark, CircleShape)
                            .clickable { imagePickerLauncher.launch("image/*") },
                        contentAlignment = Alignment.Center
                    ) {
                        // The chip's content follows isAvatarUploading, showing a 14dp spinner
                        // while the flag is true and the 15dp camera icon once it turns false.
                        if (uiState.value.isAvatarUploading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(14.dp),
                                color = AppColors.black,
                                strokeWidth = 2.dp
                            )
                        } else {
                            // The fixed contentDescription gives screen readers a label, since the
                            // chip has no visible text.
                            Icon(
                                imageVector = Icons.Default.CameraAlt,
                                contentDescription = "انتخاب تصویر",
                                modifier = Modifier.size(15.dp),
                                tint = AppColors.black
                            )
                        }
                    }
                }

                // This keeps a fixed 12-step theme gap between the 76dp avatar box and the text
                // column.
                Spacer(modifier = Modifier.width(AppSpacing.spacing12))

                // weight(1f) gives the column all the Row width left after the avatar and spacer,
                // so long text is laid out within the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When user is null, a fixed fallback greeting is shown in place of the name.
                    Text(
                        text = uiState.value.user?.fullName ?: "کاربر گرامی",
                        color = AppColors.textPrimary,
                        style = AppTypography.defaultTypography.titleLarge
                    )
                    // When user is null, the phone line falls back to an empty string rather than
                    // being removed, so the column keeps the same structure.
                    Text(
                        text = uiState.value.user?.phone ?: "",
                        color = AppColors.textSecondary,
                        style = AppTypography.defaultTypography.bodyMedium
                    )
                    // A small theme gap separates the phone line from the badge.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing4))
                    // A null user maps to plan "free". isSubscribed uses == true so that a null
                    // user gives false instead of a nullable Boolean.
                    CYSubscriptionBadge(
                        activePlan = uiState.value.user?.activePlan ?: "free",
                        isSubscribed = uiState.value.user?.isSubscribed == true
                    )
                }
            }
        }
    }
}
