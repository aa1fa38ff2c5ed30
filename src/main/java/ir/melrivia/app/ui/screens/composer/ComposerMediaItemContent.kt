/*
 * Renders one selected media entry as a card in the composer screen's lazy list, built from its
 * position index, the item itself, the view model and the composer UI state. renderItem stacks
 * three parts: a header row with a position badge and a close button, a centered type icon with
 * the item's name, and, when the selection holds more than one entry, a bottom row of reordering
 * buttons. Index 0 gets distinct border, badge and icon colors. Each button passes clickable an
 * action object built from the view model and this index. The card reads selectedMediaList from
 * uiState during composition to decide which controls to draw.
 */
package ir.melrivia.app.ui.screens.composer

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.MediaItem
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * All four constructor values are fixed for the instance's life, including index. So after a
 * reorder, a card shows its new position, badge and move buttons only if a new instance is created
 * with the new index.
 */
class ComposerMediaItemContent(
    private val index: Int,
    private val mediaItem: MediaItem,
    private val viewModel: ComposerViewModel,
    private val uiState: State<ComposerUiState>
) {
    @Composable
    fun renderItem(itemScope: LazyItemScope) {
        // Outer card height is fixed at 96dp, while width can flex between 115dp and 210dp. clip
        // comes before background so the fill follows the 16dp rounded corners. padding comes last
        // so it insets the children rather than the border.
        Box(
            modifier = Modifier
                .height(96.dp)
                .widthIn(min = 115.dp, max = 210.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.accentCyan)
                .border(
                    width = 1.dp,
                    color = if (index == 0) AppColors.infoBlue.copy(alpha = 0.55f) else AppColors.overlayDim,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 8.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The position badge shows a one-based number, so index 2 reads #3. Index 0 gets
                // its own star-prefixed text and blue background and text color.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            color = if (index == 0) AppColors.infoBlue.copy(alpha = 0.25f) else Color.White.copy(alpha = 0.08f)
                        )
                        .padding(horizontal = 5.dp, vertical = 1.5.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = if (index == 0) "★ کاور (#1)" else "#${index + 1}",
                        color = if (index == 0) AppColors.infoBlue else AppColors.textSecondary,
                        style = AppTypography.defaultTypography.labelSmall.copy(
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // The close button is a 20dp circle whose onClick is a ComposerRemoveItemAction
                // built from the view model and this card's index.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(AppColors.backgroundBaseDark.copy(alpha = 0.8f))
                        .clickable(onClick = ComposerRemoveItemAction(viewModel, index)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "حذف",
                        modifier = Modifier.size(12.dp),
                        tint = AppColors.errorSoftRed
                    )
                }
            }

            // Type strings are compared exactly. Any value other than video, audio or document,
            // including a differently cased one, falls through to the image icon and the image
            // fallback label below.
            val icon = when (mediaItem.type) {
                "video" -> Icons.Default.Videocam
                "audio" -> Icons.Default.Audiotrack
                "document" -> Icons.Default.Description
                else -> Icons.Default.Image
            }
            val fallbackLabel = when (mediaItem.type) {
                "video" -> "ویدیو"
                "audio" -> "صدا / موزیک"
                "document" -> "فایل / سند"
                else -> "تصویر"
            }

            // An 18dp bottom inset is reserved only when the reordering row is drawn, which keeps
            // the centered icon and name clear of it. With a single selected item the column gets
            // no bottom inset.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        top = 8.dp,
                        bottom = if (uiState.value.selectedMediaList.size > 1) 18.dp else 0.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so accessibility services skip this icon. The item's
                // name or fallback label follows as text.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (index == 0) AppColors.infoBlue else AppColors.textPrimary.copy(alpha = 0.85f)
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The item's name is used when it is non-null. Otherwise the type-based fallback
                // label is shown. Either way it is cut to one line with an ellipsis, since the
                // card is at most 210dp wide.
                Text(
                    text = mediaItem.name ?: fallbackLabel,
                    color = AppColors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 9.sp)
                )
            }

            // Reordering controls, only shown when more than one item is selected
            if (uiState.value.selectedMediaList.size > 1) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The up and move-to-top buttons appear only past the first position, and the
                    // down button only before the last. With three items, index 0 shows just down,
                    // index 1 shows all three, and index 2 shows up and the cover button.
                    if (index > 0) {
                        Box(
                            modifier = Modifier
                                .size(18.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.White.copy(alpha = 0.12f))
                                .clickable(onClick = ComposerMoveUpAction(viewModel, index)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("▲", color = AppColors.infoBlue, fontSize = 9.sp)
                        }
                        Spacer(modifier = Modifier.width(4.dp))

                        // The cover button uses a fixed ARGB color for both its tinted background
                        // and its text. Its click action is a ComposerMoveToTopAction for this
                        // index. Its width comes from its padded text rather than a fixed size.
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xFFFFC107).copy(alpha = 0.18f))
                                .clickable(onClick = ComposerMoveToTopAction(viewModel, index))
                                .padding(horizontal = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "★ کاور",
                                color = Color(0xFFFFC107),
                                fontSize = 7.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    // lastIndex is the list size minus one, read from the current uiState value
                    // during composition. So the card at the last position never shows a down
                    // button, and a two-item list shows exactly one direction per card.
                    if (index < uiState.value.selectedMediaList.lastIndex) {
                        Box(
                            modifier = Modifier
                                .size(18.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.White.copy(alpha = 0.12f))
                                .clickable(onClick = ComposerMoveDownAction(viewModel, index)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("▼", color = AppColors.textSecondary, fontSize = 9.sp)
                        }
                    }
                }
            }
        }
    }
}
