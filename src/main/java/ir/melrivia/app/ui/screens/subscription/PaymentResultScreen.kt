/*
 * Renders the screen shown after a payment attempt. It sorts the raw status string into success,
 * cancelled, or anything else as failure, and derives a color, icon, title and subtitle from that
 * outcome. The plan key is mapped to a Persian label, and the receipt card lists the transaction
 * fields through the private ReceiptRow helper. The rows for refId, trackId and amount appear only
 * when those strings carry a usable value. The outcome also picks the buttons, which only call the
 * three navigation callbacks passed in. The screen keeps no state apart from its scroll position.
 */
package ir.melrivia.app.ui.screens.subscription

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Payment result screen with a receipt card.
 * Shows a success, cancelled or failed state together with the transaction details
 * and the matching navigation actions.
 */
@Composable
fun PaymentResultScreen(
    status: String,
    trackId: String,
    amount: String,
    plan: String,
    refId: String,
    onNavigateToSubscription: () -> Unit,
    onNavigateToDashboard: () -> Unit,
    onNavigateToSupport: () -> Unit
) {
    // Matching ignores case, so "Ok" or "VERIFIED" count as success.
    val isSuccess = status.equals("success", ignoreCase = true) || 
                    status.equals("OK", ignoreCase = true) || 
                    status.equals("verified", ignoreCase = true)
                    
    // Any status that matches neither set, including an empty string or "failed", leaves both
    // flags false and takes the failure branch everywhere below.
    val isCancelled = status.equals("cancelled", ignoreCase = true) || 
                      status.equals("canceled", ignoreCase = true) || 
                      status.equals("NOK", ignoreCase = true)

    // Persian display name of the plan
    val planDisplayName = when (plan.lowercase()) {
        "bronze", "برنزی" -> "برنزی"
        "silver", "نقره‌ای" -> "نقره‌ای (پیشنهادی)"
        "gold", "طلایی" -> "طلایی (سازمانی)"
        else -> plan.ifBlank { "اشتراک ویژه" }
    }

    // The success check comes first in every when. The two string sets do not overlap, so at most
    // one flag can be true.
    val primaryStatusColor = when {
        isSuccess -> AppColors.successGreen
        isCancelled -> AppColors.warningAmber
        else -> AppColors.errorSoftRed
    }

    // The icon, title, subtitle and status row all follow the same success, cancelled, failure
    // order as this color.
    val statusIcon = when {
        isSuccess -> Icons.Filled.Check
        isCancelled -> Icons.Filled.Warning
        else -> Icons.Filled.Close
    }

    val titleText = when {
        isSuccess -> "پرداخت با موفقیت انجام شد! 🎉"
        isCancelled -> "پرداخت توسط کاربر لغو شد"
        else -> "خطا در پردازش پرداخت ❌"
    }

    // Only the success text includes planDisplayName, so the plan label appears here only on a
    // successful payment.
    val subtitleText = when {
        isSuccess -> "اشتراک $planDisplayName شما در کانال یار فعال گردید. تمام امکانات نامحدود هم‌اکنون برای حساب شما در دسترس است."
        isCancelled -> "تراکنش پرداخت از سوی کاربر لغو گردید. در صورتی که مبلغی از حساب شما کسر شده باشد، ظرف ۷۲ ساعت به حسابتان بازمی‌گردد."
        else -> "تراکنش توسط درگاه تایید نشد. چنانچه وجهی از حساب کسر شده باشد، حداکثر ظرف ۷۲ ساعت توسط شاپرک به حساب شما عودت داده خواهد شد."
    }

    // Current Shamsi Date
    val today = PersianDateUtils.getToday()
    // The date comes from the utility each time this function composes, not from the transaction.
    // The receipt therefore shows the day the screen is displayed.
    val todayPersian = "${today.dayOfWeekName} ${today.day} ${today.monthName} ${today.year}"

    // innerPadding is applied before verticalScroll, so the scrolling area stays inside the
    // scaffold insets. The later padding belongs to the scrolled content.
    Scaffold(
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer adds to the spacedBy gap, which pushes the icon further from the top
            // than the spacing between the other items.
            Spacer(modifier = Modifier.height(AppSpacing.spacing16))

            // 1. Status Header Icon
            Box(
                modifier = Modifier
                    .size(90.dp)
                    .clip(CircleShape)
                    .background(primaryStatusColor.copy(alpha = 0.15f))
                    .border(2.dp, primaryStatusColor.copy(alpha = 0.5f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null because the title text right below already states the
                // outcome.
                Icon(
                    imageVector = statusIcon,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = primaryStatusColor
                )
            }

            // 2. Title & Subtitle
            Text(
                text = titleText,
                style = AppTypography.defaultTypography.headlineMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = primaryStatusColor,
                textAlign = TextAlign.Center
            )

            // The subtitle uses the secondary text color, so the only colored text in the header
            // is the title.
            Text(
                text = subtitleText,
                style = AppTypography.defaultTypography.bodyMedium,
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = AppSpacing.spacing12)
            )

            // 3. Receipt Proforma Card
            CYGlassCard(
                modifier = Modifier.fillMaxWidth(),
                borderColor = primaryStatusColor.copy(alpha = 0.3f)
            ) {
                // horizontalAlignment Start follows the layout direction, so in a right-to-left
                // locale the rows line up from the right edge.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title Row
                    Text(
                        text = "🧾 مشخصات فاکتور و رسید تراکنش",
                        style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        color = AppColors.textPrimary
                    )
                    // The divider uses the glass border color at half alpha, while the card border
                    // is tinted with the status color.
                    HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.5f))

                    // Status Row
                    ReceiptRow(
                        label = "وضعیت پرداخت:",
                        value = if (isSuccess) "موفقیت‌آمیز" else if (isCancelled) "لغو شده توسط کاربر" else "ناموفق",
                        valueColor = primaryStatusColor
                    )

                    // Reference ID Row
                    if (refId.isNotBlank() && refId != "null") {
                        // A blank refId or the literal text "null" is treated as absent, and the
                        // whole row is skipped instead of showing that text.
                        ReceiptRow(
                            label = "شماره پیگیری (RefID):",
                            value = refId,
                            isMono = true
                        )
                    }

                    // Authority Row
                    if (trackId.isNotBlank() && trackId != "null") {
                        // Values longer than 16 characters are cut to 16 characters plus "...". A
                        // 36-character id shows its first 16 characters, while one of exactly 16
                        // is shown whole.
                        ReceiptRow(
                            label = "شناسه پرداخت (Authority):",
                            value = if (trackId.length > 16) trackId.take(16) + "..." else trackId,
                            isMono = true
                        )
                    }

                    // Package Info Row
                    ReceiptRow(
                        label = "پلن اشتراک:",
                        value = planDisplayName
                    )

                    // Amount Row
                    if (amount.isNotBlank() && amount != "0") {
                        // Only the exact string "0" is skipped, so "00" passes the check and is
                        // shown as 0.
                        val formattedAmount = try {
                            // toLong throws for separators, decimals or values outside the Long
                            // range, so "12,000" goes to the catch branch.
                            val longVal = amount.toLong()
                            // The gateway's amount is in Rial, so it is divided by 10 (Rial to Toman)
                            val displayVal = longVal / 10
                            // Integer division drops the remainder, so "125005" becomes 12500. The
                            // result has no thousands separators.
                            displayVal.toString()
                        } catch (e: Exception) {
                            // On any parse failure the raw amount string is shown unchanged, still
                            // followed by the Toman suffix.
                            amount
                        }

                        // This row sits inside the amount check, so a blank amount or "0" leaves
                        // it out of the receipt.
                        ReceiptRow(
                            label = "مبلغ تراکنش:",
                            value = "$formattedAmount تومان"
                        )
                    }

                    // Date Row
                    ReceiptRow(
                        label = "تاریخ و زمان:",
                        value = todayPersian
                    )

                    // Payment Gateway Row
                    ReceiptRow(
                        label = "درگاه پرداخت:",
                        value = "زرین‌پال (ایمن شاپرک)"
                    )
                }
            }

            // This spacer sits between two spacedBy gaps, so the space above the buttons is both
            // gaps plus spacing8.
            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // 4. Action buttons layout
            if (isSuccess) {
                // Actions after a successful payment
                GradientButton(
                    text = "🌟 مشاهده وضعیت اشتراک",
                    onClick = onNavigateToSubscription,
                    modifier = Modifier.fillMaxWidth()
                )

                // In the success branch the secondary action is the dashboard, and the support
                // callback is never offered.
                OutlinedButton(
                    onClick = onNavigateToDashboard,
                    modifier = Modifier.fillMaxWidth(),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = AppColors.textPrimary
                    ),
                    border = androidx.compose.foundation.BorderStroke(1.dp, AppColors.glassBorder)
                ) {
                    // The label uses the typography's labelLarge style, like the other outlined
                    // buttons on this screen.
                    Text("بازگشت به منوی اصلی", style = AppTypography.defaultTypography.labelLarge)
                }
            } else {
                // Retries controls for errors/cancels
                GradientButton(
                    text = "🔄 تلاش مجدد و خرید اشتراک",
                    onClick = onNavigateToSubscription,
                    modifier = Modifier.fillMaxWidth()
                )

                // For cancelled and failed outcomes, the retry button reuses
                // onNavigateToSubscription. Support and dashboard share this row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight of 1f on both buttons splits the row width evenly between them.
                    OutlinedButton(
                        onClick = onNavigateToSupport,
                        modifier = Modifier.weight(1f),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.blueSky
                        ),
                        border = androidx.compose.foundation.BorderStroke(1.dp, AppColors.blueSky.copy(alpha = 0.4f))
                    ) {
                        // Text color and border come from blueSky, which sets the support button
                        // apart from the neutral dashboard button next to it.
                        Text("ارتباط با پشتیبانی 📞", style = AppTypography.defaultTypography.labelLarge)
                    }

                    // This button calls the same dashboard callback as the success branch but has
                    // a shorter label.
                    OutlinedButton(
                        onClick = onNavigateToDashboard,
                        modifier = Modifier.weight(1f),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.textPrimary
                        ),
                        border = androidx.compose.foundation.BorderStroke(1.dp, AppColors.glassBorder)
                    ) {
                        // The short label keeps the text within a half-width button.
                        Text("منوی اصلی 🏠", style = AppTypography.defaultTypography.labelLarge)
                    }
                }
            }

            // The bottom spacer keeps the last buttons clear of the scroll end.
            Spacer(modifier = Modifier.height(AppSpacing.spacing16))
        }
    }
}

/**
 * Lays out one receipt line, with the label in the secondary color and the value in bold,
 * optionally tinted and monospaced. The callers pass only a color for the status row and isMono
 * for the reference and authority ids.
 */
@Composable
private fun ReceiptRow(
    label: String,
    value: String,
    valueColor: Color = AppColors.textPrimary,
    isMono: Boolean = false
) {
    // SpaceBetween pushes the label and the value to opposite edges, and their sides swap with the
    // layout direction.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label uses bodySmall, one size below the value, so the value reads as the main
        // content of the row.
        Text(
            text = label,
            style = AppTypography.defaultTypography.bodySmall,
            color = AppColors.textSecondary
        )
        // Monospace is set only when isMono is true. A long value competes with the label for
        // width because neither Text has a weight.
        Text(
            text = value,
            style = AppTypography.defaultTypography.bodyMedium.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = if (isMono) androidx.compose.ui.text.font.FontFamily.Monospace else null
            ),
            color = valueColor
        )
    }
}
