/*
 * Shows a modal dialog that reports the outcome of sending a post, in one of two modes chosen by
 * isScheduled. In scheduled mode the body shows only the scheduledSummary text and never reads
 * results. Otherwise it derives total, success and failure counts from results and uses them to
 * pick colours, the header icon, a summary line and one card per PostResult. The counts are
 * computed once at the top of each composition and shared by every branch below. Both footer
 * buttons, the close icon and a dialog dismiss request all end in onDismiss, and the reports
 * button also calls onViewReports after it.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ir.melrivia.app.domain.model.PostResult
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import androidx.compose.ui.unit.dp
import app.util.PersianDateUtils

/**
 * Callers pass null or an empty list when there is nothing to show; both give total 0, so the
 * immediate-send mode then shows the error summary and no cards.
 */
@Composable
fun CYPostSendResultDialog(
    isScheduled: Boolean,
    scheduledSummary: String,
    results: List<PostResult>?,
    onDismiss: () -> Unit,
    onViewReports: () -> Unit
) {
    // The scroll position is remembered across recompositions, so a change in results or counts
    // does not jump the content back to the top.
    val scrollState = rememberScrollState()
    // A null results list counts as zero, which keeps every count below non-null without further
    // checks.
    val total = results?.size ?: 0
    val successCount = results?.count { it.success } ?: 0
    // Failures are derived rather than counted. For example, 3 results with 2 successes give total
    // 3, successCount 2 and failCount 1.
    val failCount = total - successCount
    // total > 0 stops an empty or null list from counting as success: with total 0, failCount is
    // also 0, but allSuccess stays false.
    val allSuccess = total > 0 && failCount == 0

    // Only usePlatformDefaultWidth is changed, so the dialog is not held to the platform's default
    // width and the 0.92 width fraction below applies to the window. Back press and taps outside
    // keep their default behaviour and call onDismiss through onDismissRequest.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // One shape is shared by the shadow, clip and border so that all three follow the same
        // rounded outline.
        val corner = RoundedCornerShape(26.dp)

        // Modifier order matters here. The shadow comes before clip so it is drawn outside the
        // clipped area, and clip comes before background so the gradient follows the corners. The
        // border is drawn over the background, and padding comes last so it only insets the
        // content. The shadow and border use the calm colours when scheduled or when allSuccess is
        // true, and red otherwise, so a partial success is red here even though its summary box is
        // amber.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .fillMaxHeight(0.85f)
                .shadow(
                    elevation = 24.dp,
                    shape = corner,
                    spotColor = if (isScheduled) AppColors.infoBlue else (if (allSuccess) AppColors.infoBlue else AppColors.errorSoftRed)
                )
                .clip(corner)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(AppColors.backgroundRaisedDark, AppColors.accentTeal)
                    )
                )
                .border(
                    width = 1.2.dp,
                    color = if (isScheduled) AppColors.overlayDim else (if (allSuccess) AppColors.overlayDim else AppColors.errorSoftRed.copy(alpha = 0.5f)),
                    shape = corner
                )
                .padding(AppSpacing.spacing16)
        ) {
            // Everything, including the footer buttons, sits inside this one scrolling column.
            // When many result cards exceed the 0.85 height fraction, the footer scrolls down with
            // them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // ── Row Header ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clipping to CircleShape before background makes the fill round. Like every
                    // other close path, this button only calls onDismiss.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier
                            .size(34.dp)
                            .clip(CircleShape)
                            .background(AppColors.glassSurfaceElevatedDark)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title depends on isScheduled alone, not on the counts.
                        Text(
                            text = if (isScheduled) "زمان‌بندی پیام 📅" else "گزارش ارسال پیام 🚀",
                            style = AppTypography.defaultTypography.titleMedium.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            ),
                            color = Color.White
                        )
                        // The icon is a three-way choice: Schedule when scheduled, CheckCircle
                        // when every result succeeded, and NotificationsActive for partial, total
                        // or empty failure.
                        Icon(
                            imageVector = if (isScheduled) Icons.Filled.Schedule else if (allSuccess) Icons.Filled.CheckCircle else Icons.Filled.NotificationsActive,
                            contentDescription = null,
                            tint = if (isScheduled) AppColors.infoBlue else (if (allSuccess) AppColors.infoBlue else AppColors.errorSoftRed),
                            modifier = Modifier.size(22.dp)
                        )
                    }
                }

                // The divider separates the header row from whichever body branch is shown below
                // it.
                HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.4f))

                // ── Body Content ──
                if (isScheduled) {
                    // The scheduled card ignores results entirely, even if the list is non-null.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(AppColors.accentIndigo.copy(alpha = 0.15f))
                            .border(
                                width = 1.dp,
                                color = AppColors.infoBlue.copy(alpha = 0.4f),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(AppSpacing.spacing12)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Icon(
                                imageVector = Icons.Filled.EventAvailable,
                                contentDescription = null,
                                tint = AppColors.infoBlue,
                                modifier = Modifier.size(36.dp)
                            )
                            Text(
                                text = "پیام شما در صف ارسال قرار گرفت!",
                                style = AppTypography.defaultTypography.titleSmall.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Center,
                                color = Color.White
                            )
                            // scheduledSummary is inserted unchanged after a line break in a fixed
                            // label. An empty summary leaves only the label line.
                            Text(
                                text = "زمان انتشار برنامه‌ریزی‌شده:\n$scheduledSummary",
                                style = AppTypography.defaultTypography.bodySmall,
                                textAlign = TextAlign.Center,
                                color = AppColors.infoBlue,
                                lineHeight = 20.sp
                            )
                        }
                    }
                } else {
                    // Summary
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(
                                if (allSuccess) AppColors.successGreen.copy(alpha = 0.15f) else (if (failCount > 0 && successCount > 0) AppColors.warningAmberAlt.copy(alpha = 0.15f) else AppColors.errorSoftRed.copy(alpha = 0.15f))
                            )
                            .border(
                                1.dp,
                                if (allSuccess) AppColors.successGreen.copy(alpha = 0.5f) else (if (failCount > 0 && successCount > 0) AppColors.warningAmberAlt.copy(alpha = 0.5f) else AppColors.errorSoftRed.copy(alpha = 0.5f)),
                                RoundedCornerShape(14.dp)
                            )
                            .padding(12.dp)
                    ) {
                        // The same three cases drive the box colour and this text. allSuccess
                        // gives green and the total count. Mixed outcomes give amber with both
                        // counts: for 2 of 3 succeeding, successCount 2 and failCount 1 are shown.
                        // Anything else gives red and a fixed error line. That last case covers
                        // all results failing and also an empty or null list.
                        val summaryText = if (allSuccess) {
                            "پیام با موفقیت به تمام ${PersianDateUtils.toPersianDigits(total)} پیام‌رسان ارسال شد ✓"
                        } else if (failCount > 0 && successCount > 0) {
                            "${PersianDateUtils.toPersianDigits(successCount)} موفق • ${PersianDateUtils.toPersianDigits(failCount)} ناموفق"
                        } else {
                            "خطا در ارسال پیام به مقاصد انتخابی"
                        }
                        // Full width plus centred alignment keeps the summary centred in the box
                        // whatever its length.
                        Text(
                            text = summaryText,
                            style = AppTypography.defaultTypography.labelMedium.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 13.sp
                            ),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // Platform results list
                    if (results != null && results.isNotEmpty()) {
                        // The summary box above is shown even when this list is skipped, so an
                        // empty list still gets a summary.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // One card is composed per result, in list order. There is no key, so
                            // duplicates simply produce repeated cards.
                            for (res in results) {
                                // Only faName is read from pi here; the icon below takes the raw
                                // platform value directly.
                                val pi = resolvePlatform(res.platform)
                                // Every colour, badge and the error detail in this card follow
                                // this single flag.
                                val isOk = res.success
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(14.dp))
                                        .background(
                                            if (isOk) AppColors.glassSurfaceElevatedDark else AppColors.errorSoftRed.copy(alpha = 0.08f)
                                        )
                                        .border(
                                            1.dp,
                                            if (isOk) AppColors.glassBorder else AppColors.errorSoftRed.copy(alpha = 0.4f),
                                            RoundedCornerShape(14.dp)
                                        )
                                        .padding(12.dp)
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(6.dp),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Row topline
                                        Row(
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.fillMaxWidth()
                                        ) {
                                            // The badge text and colour are fixed per outcome; the
                                            // specific error appears only in the detail box below.
                                            val statusText = if (isOk) "ارسال شد ✓" else "ناموفق ✕"
                                            val statusColor = if (isOk) AppColors.successGreen else AppColors.errorSoftRed

                                            Row(
                                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // isActive mirrors success, so the icon's active
                                                // state matches the badge.
                                                PlatformIcon(res.platform, size = 20.dp, isActive = isOk)
                                                // When faName is blank, ifBlank falls back to the
                                                // raw platform string, so a name is still shown.
                                                Text(
                                                    text = pi.faName.ifBlank { res.platform },
                                                    style = AppTypography.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                                                    color = Color.White
                                                )
                                            }
                                            // The badge fills with the status colour at 0.2 alpha
                                            // and draws a 0.5 dp border in the same colour at full
                                            // strength.
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(8.dp))
                                                    .background((if (isOk) AppColors.successGreen else AppColors.errorSoftRed).copy(alpha = 0.2f))
                                                    .border(0.5.dp, if (isOk) AppColors.successGreen else AppColors.errorSoftRed, RoundedCornerShape(8.dp))
                                                    .padding(horizontal = 8.dp, vertical = 3.dp)
                                            ) {
                                                Text(
                                                    text = statusText,
                                                    style = AppTypography.defaultTypography.labelSmall.copy(
                                                        fontWeight = FontWeight.Bold,
                                                        fontSize = 10.sp
                                                    ),
                                                    color = statusColor
                                                )
                                            }
                                        }

                                        // Details on error
                                        if (!isOk && !res.error.isNullOrBlank()) {
                                            // This box appears only for a failed result whose
                                            // error is neither null nor blank. isNullOrBlank
                                            // covers both, so a failure without a message shows
                                            // just the red badge.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clip(RoundedCornerShape(8.dp))
                                                    .background(AppColors.glassSurfaceDark.copy(alpha = 0.7f))
                                                    .padding(8.dp)
                                            ) {
                                                Row(
                                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                                    verticalAlignment = Alignment.Top
                                                ) {
                                                    Icon(
                                                        imageVector = Icons.Filled.Info,
                                                        contentDescription = null,
                                                        tint = AppColors.errorSoftRed,
                                                        modifier = Modifier
                                                            .size(15.dp)
                                                            .padding(top = 2.dp)
                                                    )
                                                    // The error string is inserted as is after a fixed
                                                    // prefix and wraps with an 18 sp line height.
                                                    Text(
                                                        text = "دلیل خطا: ${res.error}",
                                                        style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.5.sp),
                                                        color = AppColors.textSecondary,
                                                        lineHeight = 18.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // With fill = false, the weighted spacer may take the leftover height without
                // being forced to fill it.
                Spacer(modifier = Modifier.weight(1f, fill = false))

                // ── Footer Buttons ──
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // View Reports button
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                brush = Brush.horizontalGradient(listOf(AppColors.infoBlue, AppColors.blueDeep))
                            )
                            .clickable {
                                // onDismiss runs before onViewReports in the same click. Whatever
                                // the caller does on dismiss has already happened when the reports
                                // callback starts.
                                onDismiss()
                                onViewReports()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // Text and arrow share glassSurfaceDark so they read as one label on
                            // the blue gradient.
                            Text(
                                text = "مشاهده در گزارشات و آمار",
                                style = AppTypography.defaultTypography.titleSmall.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 13.5.sp
                                ),
                                color = AppColors.glassSurfaceDark
                            )
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                                contentDescription = null,
                                tint = AppColors.glassSurfaceDark,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }

                    // Close button
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(12.dp))
                            .clickable { onDismiss() },
                        contentAlignment = Alignment.Center
                    ) {
                        // This button does nothing beyond onDismiss, the same as the header close
                        // icon.
                        Text(
                            text = "متوجه شدم (بستن)",
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Medium),
                            color = AppColors.textSecondary
                        )
                    }
                    // This spacer adds a fixed gap below the last button at the end of the
                    // scrolling content.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
