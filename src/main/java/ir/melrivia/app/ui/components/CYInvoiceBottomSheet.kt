/*
 * Shows a modal bottom sheet with a purchase invoice for a subscription plan, a discount-code
 * entry and a payment button. Its only local state is the scroll position. The code text, the
 * applied percent and the submitting flag all come from the caller, and every user action goes
 * back out through a callback. On each recomposition the price is worked out as a chain: base
 * price times months, then the plan discount, then the duration discount, then the code discount.
 * Each step applies to what the previous step left. InvoiceRow lays out each label/value line of
 * the invoice.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.PlanDetail
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

// ─── Invoice bottom sheet ──────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CYInvoiceBottomSheet(
    plan:                   PlanDetail,
    duration:               String,
    durationDiscountPercent: Int,
    discountCode:           String,
    discountPercent:        Int,
    isSubmitting:           Boolean,
    onDiscountCodeChanged:  (String) -> Unit,
    onApplyDiscountCode:    () -> Unit,
    onSubmitPayment:        () -> Unit,
    onDismissRequest:       () -> Unit
) {
    // Turns the duration code into a month count. Any unrecognised code falls back to 1, so it is
    // priced as one month; durationLabel below uses the same fallback and must stay in step with
    // this mapping.
    val monthCount = when (duration) {
        "1m"  -> 1
        "3m"  -> 3
        "1y"  -> 12
        else  -> 1
    }
    val durationLabel = when (duration) {
        "1m"  -> "۱ ماهه"
        "3m"  -> "۳ ماهه"
        "1y"  -> "سالانه (۱۲ ماهه)"
        else  -> "۱ ماهه"
    }
    // Used only in the period label. For example, plan.days of 30 with "3m" shows 90 days.
    val totalDays      = plan.days * monthCount
    // Worked chain: a base price of 100,000 with "3m" gives a raw total of 300,000. An active 10%
    // plan discount takes 30,000, leaving 270,000. A 5% duration discount takes 13,500, leaving
    // 256,500. A 20% code discount takes 51,300, giving 205,200. The discounts compound; they are
    // not added together.
    val rawTotalPriceToman = monthCount * plan.basePriceToman
    // The plan discount counts only while plan.isDiscountActive is true; otherwise it is zero
    // whatever plan.discountPercent holds.
    val planDiscountAmount = if (plan.isDiscountActive) Math.round(rawTotalPriceToman * (plan.discountPercent / 100.0)) else 0L
    val afterPlanDiscount = rawTotalPriceToman - planDiscountAmount
    // The duration discount needs more than one month, so "1m" and unknown codes never get it even
    // if a percent is passed in.
    val durationDiscountAmount = if (monthCount > 1 && durationDiscountPercent > 0) Math.round(afterPlanDiscount * (durationDiscountPercent / 100.0)) else 0L
    val afterDurationDiscount = afterPlanDiscount - durationDiscountAmount
    // Percents of zero or below are ignored and give no code discount.
    val codeDiscountAmount = if (discountPercent > 0) Math.round(afterDurationDiscount * (discountPercent / 100.0)) else 0L
    // The result is clamped at zero, so percents above 100 cannot produce a negative amount.
    val finalPayableToman = (afterDurationDiscount - codeDiscountAmount).coerceAtLeast(0L)
    // Both the payment label and the button gradient branch on flavor. With "direct", the else
    // branches apply: the online-gateway label and the blue gradient.
    val flavor   = "direct".lowercase()
    val paymentBtnText = when (flavor) {
        "cafe_bazaar", "bazaar" -> "🛒 پرداخت با کافه\u200cبازار"
        "myket"                 -> "🛒 پرداخت با مایکت"
        else                    -> "💳 پرداخت آنلاین با زرین\u200cپال"
    }
    // The scroll state is remembered, so the scroll position survives recomposition while the
    // sheet stays open.
    val scroll   = rememberScrollState()

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor   = AppColors.backgroundRaised,
        windowInsets     = WindowInsets.navigationBars
    ) {
        // Padding comes before verticalScroll, so the horizontal and bottom padding sit outside
        // the scrolling area while the invoice content scrolls inside it.
        Column(
            modifier            = Modifier.then(Modifier
                .fillMaxWidth()
                .navigationBarsPadding())
                .padding(horizontal = AppSpacing.spacing16).padding(bottom = AppSpacing.spacing16)
                .verticalScroll(scroll),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            Text(
                text  = "🧾 پیش‌فاکتور خرید اشتراک",
                color = AppColors.blueSky,
                style = AppTypography.defaultTypography.titleLarge.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Text(
                text  = "لطفاً جزئیات فاکتور را بررسی و شیوه پرداخت را تأیید فرمایید.",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall,
                textAlign = TextAlign.Center
            )
            // ── پرسپکتوس فاکتور ──────────────────────────────────────────────
            Column(
                modifier            = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.glassSurfaceElevated)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp)).padding(AppSpacing.spacing16),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // ردیف ۱: نام پلن
                InvoiceRow("پلن انتخابی:", plan.name, AppColors.textPrimary)
                // ردیف ۲: مدت زمان
                InvoiceRow("مدت دوره:", "$durationLabel ($totalDays روز)", AppColors.textPrimary)
                // ردیف ۳: قیمت پایه
                InvoiceRow("قیمت پایه:", "${"%,d".format(rawTotalPriceToman)} تومان", AppColors.textSecondary)
                // ردیف ۴ (اختیاری): تخفیف عمومی پلن
                if (planDiscountAmount > 0L) {
                    // This row, and the expiry row under it, appear only when the rounded plan
                    // discount is positive. An active discount of 0%, or one that rounds to zero,
                    // shows nothing.
                    InvoiceRow("تخفیف عمومی پلن (${plan.discountPercent}٪):", "- ${"%,d".format(planDiscountAmount)} تومان", AppColors.successGreen)
                    if (!plan.discountExpiry.isNullOrBlank()) {
                        // The formatted date is checked for blank as well as the raw expiry. A
                        // non-blank expiry whose formatted label comes back blank adds no row.
                        val expiryDateLabel = PersianDateUtils.formatDateTime(plan.discountExpiry)
                        if (expiryDateLabel.isNotBlank()) {
                            InvoiceRow("مهلت تخفیف ویژه:", "تا $expiryDateLabel", Color(0xFFFF007F))
                        }
                    }
                }
                // ردیف ۵ (اختیاری): تخفیف دوره زمانی
                if (durationDiscountAmount > 0L) {
                    // This row is shown only when the duration discount is positive, which already
                    // implies more than one month.
                    InvoiceRow("تخفیف دوره زمانی (${durationDiscountPercent}٪):", "- ${"%,d".format(durationDiscountAmount)} تومان", AppColors.successGreen)
                }
                // ردیف ۶ (اختیاری): تخفیف کد معرف/کوپن
                if (codeDiscountAmount > 0L) {
                    // The percent in the label is the caller's discountPercent. The amount is
                    // taken from the total after the plan and duration discounts, not from the
                    // base price.
                    InvoiceRow("تخفیف کد معرف/کوپن (${discountPercent}٪):", "- ${"%,d".format(codeDiscountAmount)} تومان", AppColors.warningAmberAlt)
                }
                // خط جداکننده
                HorizontalDivider(
                    modifier  = Modifier.padding(vertical = 4.dp),
                    color     = AppColors.glassBorder
                )
                // ردیف ۷: وضعیت نهایی پرداخت
                Row(
                    modifier              = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment     = Alignment.CenterVertically
                ) {
                    Text(
                        text  = "مبلغ نهایی قابل پرداخت:",
                        color = AppColors.textPrimary,
                        style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    // "%,d" uses the default locale's grouping separator, so 205200 appears as
                    // 205,200 in a locale that groups with commas.
                    Text(
                        text  = "${"%,d".format(finalPayableToman)} تومان",
                        color = AppColors.blueSky,
                        style = AppTypography.defaultTypography.titleLarge.copy(
                            fontSize   = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            // ── ورودی کد تخفیف ───────────────────────────────────────────────
            Column(
                modifier            = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing24),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text  = "🔑 کد تخفیف دارید؟",
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                )
                Row(
                    modifier          = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing24),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field is controlled: it shows discountCode and sends each edit to
                    // onDiscountCodeChanged. The caller has to pass the new text back, or the
                    // field will not change.
                    CYGlassTextField(
                        value         = discountCode,
                        onValueChange = onDiscountCodeChanged,
                        placeholder   = "مثال: OFF2026",
                        modifier      = Modifier.weight(1f),
                        isSingleLine    = true
                    )
                    // The apply button only calls onApplyDiscountCode. Any resulting discount
                    // shows up only when the caller passes back a new discountPercent.
                    Button(
                        onClick   = onApplyDiscountCode,
                        modifier  = Modifier.height(52.dp),
                        shape     = RoundedCornerShape(12.dp),
                        colors    = ButtonDefaults.buttonColors(containerColor = AppColors.blueSky)
                    ) {
                        Text(ButtonLabels.submit)
                    }
                }
                // The confirmation depends only on discountPercent being positive. It does not
                // check what is currently typed in the field.
                if (discountPercent > 0) {
                    Text(
                        text  = "✅ کد تخفیف ${discountPercent}٪ با موفقیت روی فاکتور اعمال شد.",
                        color = AppColors.successGreen,
                        style = AppTypography.defaultTypography.bodySmall
                    )
                }
            }
            // ── گارانتی طلایی ────────────────────────────────────────────────
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.blueDeep.copy(alpha = 0.1f))
                    .border(1.dp, AppColors.blueDeep.copy(alpha = 0.25f), RoundedCornerShape(12.dp))
                    .padding(AppSpacing.spacing12),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text  = "🛡️ گارانتی طلایی کانال یار: ۷ روز ضمانت بازگشت کامل وجه در صورت عدم رضایت یا بروز هرگونه مشکل فنی به همراه پشتیبانی شبانه‌روزی ۲۴/۷.",
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp, lineHeight = 18.sp)
                )
            }
            // While isSubmitting is true, the button is disabled and its label changes, so
            // repeated taps cannot start a second payment.
            GradientButton(
                text            = if (isSubmitting) "در حال انتقال..." else paymentBtnText,
                onClick         = onSubmitPayment,
                enabled         = !isSubmitting,
                gradientColors = when {
                    // The gradient uses a contains check for "bazaar", so both "bazaar" and
                    // "cafe_bazaar" would get the green-to-blue pair.
                    flavor.contains("bazaar") -> listOf(AppColors.successGreen, AppColors.infoBlue)
                    else -> listOf(AppColors.blueDeep, AppColors.blueSky)
                }
            )
            // Cancel calls the same onDismissRequest that the sheet uses for swipe or outside-tap
            // dismissal, so the caller closes the sheet the same way in every case.
            TextButton(
                onClick  = onDismissRequest,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(ButtonLabels.cancel)
            }
        }
    }
}

/**
 * Puts the label in the secondary colour at one edge and the value in bold, in the given colour,
 * at the other. SpaceBetween pushes the two texts apart across the full width.
 */
@Composable
private fun InvoiceRow(label: String, value: String, valueColor: Color) {
    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.CenterVertically
    ) {
        Text(
            text  = label,
            color = AppColors.textSecondary,
            style = AppTypography.defaultTypography.bodyMedium
        )
        Text(
            text  = value,
            color = valueColor,
            style = AppTypography.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}
