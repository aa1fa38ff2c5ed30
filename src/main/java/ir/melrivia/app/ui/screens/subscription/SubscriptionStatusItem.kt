/*
 * Renders a subscription status card for a lazy list item from a State of SubscriptionUiState. It
 * reads the user's subscriptionEndsAt string, tries several UTC date patterns on it and turns the
 * time left into a whole-day count that is cached with remember. That count drives the rest of the
 * layout: 1 to 5 days marks the card urgent and switches its tint from blue-sky to warm-white. A
 * positive count shows the plan title and a day badge, while zero selects the other title. A note
 * line follows in every case.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the State rather than a snapshot, so reading uiState.value inside Content makes the card
 * recompose whenever the UI state changes.
 */
internal class SubscriptionStatusItem(
    private val uiState: State<SubscriptionUiState>
) {
    @Composable
    fun Content(scope: LazyItemScope) {
        // The user may be null; every later access is null-safe, so a null user ends with a count
        // of 0.
        val user = uiState.value.user

        // یک بار محاسبه و کش کردن روزهای باقی‌مانده اشتراک فعلی
        val daysLeft = remember(user?.subscriptionEndsAt) {
            var calculatedDays = 0
            // A null or blank end date skips parsing entirely and leaves the count at 0.
            if (user?.subscriptionEndsAt.takeIf { !it.isNullOrBlank() } != null) {
                try {
                    // Patterns are tried in order and the first that parses wins. The quoted 'Z'
                    // is matched as literal text, so the UTC zone set below decides how those
                    // times are read. The date-only pattern comes last.
                    val formats = listOf(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                        "yyyy-MM-dd'T'HH:mm:ssXXX",
                        "yyyy-MM-dd"
                    )
                    var date: Date? = null
                    for (fmt in formats) {
                        try {
                            val sdf = SimpleDateFormat(fmt, Locale.US)
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            // On a mismatch, parse throws; the inner catch moves on to the next
                            // pattern, and if none match, date stays null and the count stays 0.
                            date = sdf.parse(user?.subscriptionEndsAt!!)
                            if (date != null) break
                        } catch (e: Exception) { continue }
                    }
                    if (date != null) {
                        val diffMillis = date.time - System.currentTimeMillis()
                        if (diffMillis > 0) {
                            // Rounds any partial day up. For example, 1.5 days left (129,600,000
                            // ms) divides to 1 and becomes 2, and 1 ms left gives 0 + 1 = 1. A
                            // past or exactly current end time fails the check above and stays 0.
                            calculatedDays = (diffMillis / (1000 * 60 * 60 * 24)).toInt() + 1
                        }
                    }
                } catch (e: Exception) { }
            }
            calculatedDays
        }

        // Zero is excluded, so an expired or missing subscription gets the normal blue-sky
        // styling, not the urgent one.
        val isUrgent = daysLeft in 1..5
        val pv = PersianDateUtils

        val serverPlanName = pv.formatPlanName(user?.activePlan)

        // Background and border alpha both follow isUrgent: 0.15 and 0.5 for warm-white, 0.08 and
        // 0.25 for blue-sky.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    color = if (isUrgent) AppColors.warmWhite.copy(alpha = 0.15f)
                    else AppColors.blueSky.copy(alpha = 0.08f)
                )
                .border(
                    width = 1.dp,
                    color = if (isUrgent) AppColors.warmWhite.copy(alpha = 0.5f)
                    else AppColors.blueSky.copy(alpha = 0.25f),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(AppSpacing.spacing16),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Star,
                            contentDescription = null,
                            tint = if (isUrgent) AppColors.warmWhite else AppColors.blueSky
                        )
                        // The title branch depends only on a positive count; serverPlanName
                        // appears only in the positive branch.
                        Text(
                            text = if (daysLeft > 0) "\ud83d\udc8e \u067e\u0644\u0646 \u0641\u0639\u0627\u0644: $serverPlanName" else "\u26a0\ufe0f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0631\u0627\u06cc\u06af\u0627\u0646 / \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647",
                            color = AppColors.textPrimary,
                            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                    }

                    // The badge exists only while days remain, so an expired card shows just the
                    // title row and the note.
                    if (daysLeft > 0) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(if (isUrgent) AppColors.warmWhite else AppColors.successGreen)
                                .padding(horizontal = 8.dp, vertical = 3.dp)
                        ) {
                            // The count is passed through toPersianDigits in both variants; the
                            // urgent variant uses its own wording around the number and the
                            // warm-white badge background.
                            Text(
                                text = if (isUrgent) "\u26a0\ufe0f \u062a\u0646\u0647\u0627 ${pv.toPersianDigits(daysLeft)} \u0631\u0648\u0632 \u0628\u0627\u0642\u06cc\u200c\u0645\u0627\u0646\u062f\u0647!" else "${pv.toPersianDigits(daysLeft)} \u0631\u0648\u0632 \u0628\u0627\u0642\u06cc\u200c\u0645\u0627\u0646\u062f\u0647",
                                color = AppColors.black,
                                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }

                // Shown regardless of the count or urgency.
                Text(
                    text = "\ud83c\udf81 \u0628\u0627 \u062e\u0631\u06cc\u062f \u06cc\u0627 \u062a\u0645\u062f\u06cc\u062f\u060c \u0631\u0648\u0632\u0647\u0627\u06cc \u0627\u0634\u062a\u0631\u0627\u06a9 \u062c\u062f\u06cc\u062f \u0628\u0647 \u0627\u0646\u062a\u0647\u0627\u06cc \u0627\u0634\u062a\u0631\u0627\u06a9 \u0641\u0639\u0644\u06cc \u0634\u0645\u0627 \u0627\u0641\u0632\u0648\u062f\u0647 \u0648 \u0630\u062e\u06cc\u0631\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.",
                    color = AppColors.textSecondary,
                    lineHeight = 18.sp,
                    style = AppTypography.bodySmall
                )
            }
        }
    }
}
