/*
 * Builds a horizontal strip of media entries for composing a post, reading the shared
 * ComposerUiState each time it composes. Items appear in a fixed order: a loading card while an
 * upload runs, then either every entry of the selected list or a single media preview, and last an
 * add tile. The add tile only sets the shared showMediaTypeSheet flag to true and leaves any
 * reaction to that flag to its other readers.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * کامپوننت سطر رسانه (Media Row) در صفحه ایجاد پست.
 * این کلاس لیست افقی رسانه‌های انتخاب شده، رسانه تکی
 * و دکمه افزودن رسانه را مدیریت می‌کند.
 */
class MediaRowItem(
    private val uiState: State<ComposerUiState>,
    private val viewModel: ComposerViewModel,
    private val showMediaTypeSheet: MutableState<Boolean>
) {
    /**
     * رندر سطر رسانه در LazyRow
     */
    @Composable
    fun RenderRow(scope: LazyItemScope) {
        // Every branch below reads uiState.value directly, so a change to the upload flag, the
        // list or the single URL recomposes this row and rebuilds its items.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ۱. نمایش لودینگ
            if (uiState.value.isUploadingMedia) {
                // Declared first, so while isUploadingMedia is true the loading card sits before
                // any media.
                item {
                    ComposerSingletons.loadingCardLambda(this)
                }
            }

            // ۲. آیتم‌های کاروسل انتخاب شده
            if (uiState.value.selectedMediaList.isNotEmpty()) {
                // The list takes priority over selectedMediaUrl, so no single preview appears
                // while the list has entries. Keys join index and url, so index 2 with url "a"
                // gives "media_2_a", and equal urls at different positions still get distinct
                // keys.
                uiState.value.selectedMediaList.forEachIndexed { index, mediaItem ->
                    item(key = "media_${index}_${mediaItem.url}") {
                        // A new ComposerMediaItemContent is built on every composition with the
                        // item's index, the shared viewModel and uiState.
                        ComposerMediaItemContent(index, mediaItem, viewModel, uiState).renderItem(this)
                    }
                }
            } else if (uiState.value.selectedMediaUrl != null && !uiState.value.isUploadingMedia) {
                // ۳. رسانه تکی
                item {
                    // Reached only when the list is empty, a URL is set and no upload is running.
                    with(MediaItemContent(uiState, viewModel)) { RenderMediaItem() }
                }
            }

            // ۵. دکمه افزودن رسانه (+) - حداکثر ۱۰ رسانه
            if (!uiState.value.isUploadingMedia && uiState.value.selectedMediaList.size < 10) {
                // The limit counts only the list, not the single URL. With 9 entries the tile
                // still shows, and at 10 it disappears. It is also hidden during uploads.
                item {
                    // The tap only writes true into the shared flag and does not open a sheet
                    // itself.
                    Box(
                        modifier = Modifier
                            .size(96.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(AppColors.accentTeal)
                            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
                            .clickable { showMediaTypeSheet.value = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.Add,
                                contentDescription = "افزودن رسانه",
                                modifier = Modifier.size(24.dp),
                                tint = AppColors.infoBlue
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            // With a non-empty list the label shows the count out of 10, for
                            // example "+ افزودن (3/10)" for 3 entries. That longer text uses 9sp
                            // instead of 10sp.
                            Text(
                                text = if (uiState.value.selectedMediaList.isNotEmpty())
                                    "+ افزودن (${uiState.value.selectedMediaList.size}/10)"
                                else "افزودن رسانه",
                                color = AppColors.textSecondary,
                                textAlign = TextAlign.Center,
                                style = AppTypography.defaultTypography.labelSmall.copy(
                                    fontSize = if (uiState.value.selectedMediaList.isNotEmpty()) 9.sp else 10.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
