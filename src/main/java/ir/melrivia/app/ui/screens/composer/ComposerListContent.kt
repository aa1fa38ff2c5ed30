/*
 * Builds the composer screen's lazy list as a function object: invoking it with a LazyListScope
 * appends, in display order, a top spacer, the editor, the media row, an optional media card, the
 * messenger selection row, the schedule card, and a two-button action row between spacers. The
 * children share one ComposerViewModel and one ComposerUiState holder. They also receive the
 * caller's MutableState flags, so they can open the media-type sheet or the Jalali date picker and
 * update the schedule label. The action row derives its busy state, label and icon from the
 * current state and hands publishing to PublishClickAction.
 */
package ir.melrivia.app.ui.screens.composer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds only references passed in by the caller; the MutableState flags are shared objects, so a
 * write from a child item is seen by everything that reads the same state.
 */
internal class ComposerListContent(
    private val viewModel: ComposerViewModel,
    private val uiState: State<ComposerUiState>,
    private val showMediaTypeSheet: MutableState<Boolean>,
    private val onNavigate: (String) -> Unit,
    private val showJalaliDatePicker: MutableState<Boolean>,
    private val scheduleLabel: MutableState<String>,
    private val context: Context
) : (LazyListScope) -> Unit {
    /**
     * Each item call adds one list entry, so the order of these calls is the on-screen order from
     * top to bottom.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { Spacer(modifier = Modifier.height(AppSpacing.spacing20)) }
        lazyColumn.item { ComposerEditorItem(viewModel = viewModel, uiState = uiState)(this) }
        lazyColumn.item { MediaRowItem(uiState, viewModel, showMediaTypeSheet).RenderRow(this) }
        // Checked while the list is built rather than inside an item, so the card entry exists
        // only when two or more media are selected; with zero or one selected there is no entry at
        // all.
        if (uiState.value.selectedMediaList.size > 1) {
            lazyColumn.item { ComposerCardItem(uiState)(this) }
        }
        // ردیف انتخاب پیام‌رسان‌های مقصد
        lazyColumn.item {
            ComposerChannelItemContent(
                uiState = uiState,
                viewModel = viewModel,
                onNavigate = onNavigate
            ).renderItem(this)
        }
        // کارت زمان‌بندی انتشار
        lazyColumn.item {
            with(ScheduleInfoItem(
                uiState = uiState,
                showJalaliDatePicker = showJalaliDatePicker,
                scheduleLabel = scheduleLabel
            )) { renderScheduleItem() }
        }
        lazyColumn.item { Spacer(modifier = Modifier.height(AppSpacing.spacing20)) }
        lazyColumn.item {
            // The number of selected destination connectors drives the label; zero also turns the
            // label into a selection prompt and stops publishing in the click handler.
            val connectorsCount = uiState.value.selectedConnectorIds.size
            val state = uiState.value
            // Busy covers both submitting and media upload; it disables the main button and swaps
            // its content for a spinner.
            val busy = state.isLoading || state.isUploadingMedia
            // Branches are tried in order, so loading wins over uploading and both win over
            // scheduling; for example, isScheduling with 3 connectors gives the scheduled label
            // with the count in Persian digits, while no scheduling with 0 connectors gives the
            // selection prompt.
            val label = when {
                state.isLoading -> "در حال ثبت و ارسال..."
                state.isUploadingMedia -> "در حال آپلود رسانه..."
                state.isScheduling && connectorsCount > 0 ->
                    "⏰ ثبت ارسال در زمان مشخص شده (${PersianDateUtils.toPersianDigits(connectorsCount)} پیام‌رسان)"
                state.isScheduling ->
                    "⏰ ثبت ارسال در زمان مشخص شده"
                connectorsCount <= 0 -> "انتخاب پیام‌رسان‌های مقصد"
                else -> "🚀 تأیید و انتشار فوری در ${PersianDateUtils.toPersianDigits(connectorsCount)} پیام‌رسان"
            }
            // Weights 1 and 1.7 split the width left after spacing, so the draft button gets about
            // 37% and the publish button about 63%.
            Row(
                modifier                = Modifier
                    .fillMaxWidth(),
                verticalAlignment       = Alignment.CenterVertically,
                horizontalArrangement   = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                // 1. دکمه ذخیره پیش‌نویس
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.accentTeal)
                        .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
                        .clickable { SaveSuccessToast(context)() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "ذخیره پیش‌نویس",
                        color = AppColors.textSecondary,
                        style = AppTypography.defaultTypography.titleSmall.copy(fontSize = 13.sp)
                    )
                }
                // 2. دکمه انتشار فوری / زمان‌بندی
                Box(
                    modifier = Modifier
                        .weight(1.7f)
                        .height(52.dp)
                        .shadow(
                            elevation = 16.dp,
                            shape = RoundedCornerShape(16.dp),
                            spotColor = AppColors.infoBlue
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    AppColors.infoBlue,
                                    AppColors.infoBlueDeep,
                                    AppColors.blueNavy
                                )
                            )
                        )
                        .border(1.dp, Color.White.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                        .clickable(enabled = !busy) {
                            // The button is disabled only while busy, so with zero connectors a
                            // tap still reaches this point and shows a toast instead of
                            // publishing.
                            if (connectorsCount <= 0) {
                                android.widget.Toast.makeText(context, "لطفاً حداقل یک پیام‌رسان مقصد انتخاب کنید.", android.widget.Toast.LENGTH_SHORT).show()
                                return@clickable
                            }

                            // Gets the connector count captured in this composition, along with
                            // the view model and state holder; the publishing itself happens
                            // inside PublishClickAction.
                            PublishClickAction(context, connectorsCount, viewModel, uiState)()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // While busy, a 22 dp spinner replaces the icon and label inside the unchanged
                    // 52 dp button.
                    if (busy) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // Shows the calendar icon when scheduling and the send icon otherwise,
                            // in line with the label branches.
                            Icon(
                                imageVector = if (uiState.value.isScheduling) Icons.Default.CalendarMonth else Icons.AutoMirrored.Filled.Send,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = Color.White
                            )

                            Text(
                                text = label,
                                color = Color.White,
                                style = AppTypography.defaultTypography.titleSmall.copy(
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }
        }
        lazyColumn.item { Spacer(modifier = Modifier.height(AppSpacing.spacing20)) }
    }
}
