/*
 * Draws the one attached-media tile in the composer as a lazy-list item. The tile is a rounded
 * card with an icon and a caption taken from the current ComposerUiState, and a small close button
 * in its top-end corner. Because uiState.value is read during composition, the tile redraws when
 * the selected media type or name changes. The close button's click handler comes from
 * ComposerClearMediaAction, which is given the held view model.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds the composer state and the view model, so RenderMediaItem needs no parameters. The State
 * is only read here, never written.
 */
internal class MediaItemContent(
    private val uiState: State<ComposerUiState>,
    private val viewModel: ComposerViewModel
) {
    @Composable
    fun LazyItemScope.RenderMediaItem() {
        // The height is fixed at 96 dp, and the width grows from 96 to 180 dp to fit the caption.
        // After the 10 dp side padding, the caption has at most 160 dp.
        Box(
            modifier = Modifier
                .height(96.dp)
                .widthIn(min = 96.dp, max = 180.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.accentCyan)
                .border(1.dp, AppColors.overlayDim, RoundedCornerShape(16.dp))
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // Any other type string, including null, falls back to the image icon. The label below
            // has the same branches, so the icon and the label always agree.
            val mediaIcon = when (uiState.value.selectedMediaType) {
                "document" -> Icons.Default.Description
                "video" -> Icons.Default.Videocam
                "audio" -> Icons.Default.Audiotrack
                else -> Icons.Default.Image
            }
            val mediaPrefix = when (uiState.value.selectedMediaType) {
                "document" -> "فایل / سند"
                "video" -> "ویدیو"
                "audio" -> "صدا / موزیک"
                else -> "تصویر"
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = mediaIcon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = AppColors.infoBlue
                )
                Spacer(Modifier.height(2.dp))
                // A set media name takes priority over the type label. One line at 9 sp, ending in
                // an ellipsis, keeps long names inside the tile.
                Text(
                    text = uiState.value.selectedMediaName ?: mediaPrefix,
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 9.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Box stacks its children, so this button overlays the centred column in the top-end
            // corner instead of pushing it aside.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 2.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(AppColors.backgroundBaseDark.copy(alpha = 0.8f))
                    .clickable(onClick = ComposerClearMediaAction(viewModel)),
                contentAlignment = Alignment.Center
            ) {
                // Unlike the media icon, which has no description, this one has a content
                // description, so screen readers announce the button.
                Icon(
                    Icons.Default.Close,
                    contentDescription = "حذف",
                    tint = AppColors.errorSoftRed,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}
