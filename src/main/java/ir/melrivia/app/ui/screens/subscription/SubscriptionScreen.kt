/*
 * Renders the subscription purchase screen and the pieces it draws: a selectable duration chip, a
 * plan card with its computed price, and the screen that joins them with the view model's UI
 * state. PlanCardView takes a duration code ("3m", "1y", anything else counts as one month) and
 * derives the displayed price in two steps: the plan's own discount first, then the duration
 * discount on what remains. SubscriptionScreen collects the state with lifecycle awareness and
 * turns state changes into side effects: a payment URL opens the payment web view, and an error
 * message shows a toast. Its bottom sheets for payment result, support and invoice appear only
 * while their state holds a value, and their actions call back into the view model. The list
 * content itself is added by invoke, which gets the raw state holder, the view model and the
 * remembered tab index.
 */
package ir.melrivia.app.ui.screens.subscription

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.domain.model.PlanDetail
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.components.CYInvoiceBottomSheet
import ir.melrivia.app.ui.components.CYSupportBottomSheet
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

@Composable
internal fun DurationTab(
    title: String,
    code: String,
    currentCode: String,
    badge: String? = null,
    onClick: () -> Unit
) {
    // Selection is a plain string match between this chip's code and the current code, so exactly
    // one chip lights up only if the codes passed to the chips are distinct.
    val isSelected = code == currentCode

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (isSelected) AppColors.blueSky
                else AppColors.glassSurfaceElevated
            )
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = title,
                color = if (isSelected) AppColors.black else AppColors.textPrimary,
                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
            )
            // A null, empty or whitespace-only badge draws no second line, so the chip shrinks to
            // the title alone; the null check also smart-casts badge to a non-null String for the
            // Text below.
            if (!badge.isNullOrBlank()) {
                Text(
                    text = badge,
                    color = if (isSelected) AppColors.black else AppColors.errorSoftRed,
                    style = AppTypography.labelSmall.copy(fontSize = 9.sp)
                )
            }
        }
    }
}

@Composable
internal fun PlanCardView(
    plan: PlanDetail,
    duration: String,
    durationDiscountPercent: Int,
    onSelectPlan: () -> Unit
) {
    // Duration codes other than "3m" and "1y", including an empty or unknown code, fall back to
    // one month and the monthly label, so the price math never divides by zero months.
    val months = when (duration) {
        "3m" -> 3
        "1y" -> 12
        else -> 1
    }
    val durationLabel = when (duration) {
        "3m" -> "۳ ماهه"
        "1y" -> "سالانه"
        else -> "ماهانه"
    }

    val rawTotal = plan.basePriceToman * months
    // The plan discount applies only while isDiscountActive is set and is rounded to a whole
    // toman. Example: base 100,000 for "3m" gives rawTotal 300,000; a 10 percent plan discount
    // removes 30,000, leaving 270,000.
    val afterPlanDiscount = rawTotal - (if (plan.isDiscountActive)
        Math.round(rawTotal * (plan.discountPercent / 100.0)) else 0L)
    // The duration discount applies only to multi-month codes and is taken from the already
    // reduced amount, so the two discounts compound rather than add. Continuing the example, 15
    // percent of 270,000 is 40,500, giving finalPrice 229,500.
    val durationDiscount = if (months > 1 && durationDiscountPercent > 0)
        Math.round(afterPlanDiscount * (durationDiscountPercent / 100.0)) else 0L
    val finalPrice = afterPlanDiscount - durationDiscount
    // The per-month figure is rounded to the nearest toman; in the example 229,500 / 3 = 76,500.
    // It is shown only when months is greater than one.
    val monthlyEquiv = Math.round(finalPrice.toDouble() / months)
    val hasDiscount = rawTotal > finalPrice
    // The combined percentage is measured against the undiscounted total, and the hasDiscount
    // guard keeps it at 0 when nothing was taken off. In the example (300,000 − 229,500) / 300,000
    // is 23.5 percent, which Math.round turns into 24.
    val totalDiscountPercent = if (hasDiscount) Math.round((rawTotal - finalPrice).toDouble() / rawTotal * 100).toInt() else 0

    // Any plan key other than the three listed gets the diamond icon. In the colour choice below,
    // bronze and every unknown key share the fixed hex colour.
    val planIcon = when (plan.key) { "bronze" -> "🥉"; "silver" -> "🥈"; "gold" -> "🥇"; else -> "💎" }
    val planColor = when (plan.key) {
        "gold" -> AppColors.warmWhite
        "silver" -> AppColors.blueSky
        else -> Color(0xFFCD7F32)
    }

    // Featured plans get a translucent sky-blue border, and their name and description are also
    // tinted blue below.
    CYGlassCard(
        modifier = Modifier.fillMaxWidth(),
        borderColor = if (plan.isFeatured) AppColors.blueSky.copy(alpha = 0.35f) else AppColors.glassBorder
    ) {
        Column {
            // Header: Icon + Name + Description + Featured Badge
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(planIcon, fontSize = 28.sp)
                    Column {
                        Text(
                            plan.name,
                            style = AppTypography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                            color = if (plan.isFeatured) AppColors.blueSky else AppColors.textPrimary
                        )
                        Text(
                            plan.description,
                            style = AppTypography.bodySmall,
                            color = if (plan.isFeatured) AppColors.blueSky else AppColors.textSecondary
                        )
                    }
                }
                if (plan.isFeatured) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.blueSky.copy(alpha = 0.2f))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            "⭐ پیشنهاد ویژه",
                            color = AppColors.blueSky,
                            style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // Prices section
            Column(modifier = Modifier.fillMaxWidth()) {
                // Discount display
                if (hasDiscount) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // "%,d" uses the device's default locale for digit grouping, so separators
                        // and digit shapes follow the system locale. The struck-through figure is
                        // the total before either discount.
                        Text(
                            "${"%,d".format(rawTotal)} تومان",
                            color = AppColors.textDisabled,
                            style = AppTypography.bodySmall.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(AppColors.errorSoftRed)
                                .padding(horizontal = 5.dp, vertical = 1.dp)
                        ) {
                            Text(
                                "${totalDiscountPercent}٪ تخفیف",
                                color = Color.White,
                                style = AppTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }

                // Final price with duration label
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        "${"%,d".format(finalPrice)}",
                        color = AppColors.textPrimary,
                        style = AppTypography.headlineLarge.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        "تومان / $durationLabel",
                        color = AppColors.textSecondary,
                        style = AppTypography.bodyMedium
                    )
                }

                // Monthly equivalent for multi-month plans
                if (months > 1) {
                    Text(
                        "(معادل ماهانه: ${"%,d".format(monthlyEquiv)} تومان)",
                        color = AppColors.blueSky,
                        style = AppTypography.bodySmall
                    )
                }

                // Discount expiry
                if (plan.isDiscountActive && !plan.discountExpiry.isNullOrBlank()) {
                    // The expiry badge needs both an active discount and a non-blank expiry
                    // string. If formatting yields a blank string, the whole badge and its spacer
                    // are skipped.
                    val expiryText = PersianDateUtils.formatDateTime(plan.discountExpiry)
                    if (expiryText.isNotBlank()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(Color(0xFFFF007F).copy(alpha = 0.12f))
                                .padding(horizontal = 8.dp, vertical = 3.dp)
                        ) {
                            Text(
                                "📅 مهلت تخفیف: تا $expiryText",
                                color = Color(0xFFFF007F),
                                style = AppTypography.labelSmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // Channel limit badge
            val limitText = if (plan.limit >= 999) "سقف: نامحدود کانال مجزا" else "سقف: ${plan.limit} کانال مجزا"
            // Any limit of 999 or more is shown as unlimited rather than as a number. The badge
            // text takes the plan's tier colour computed above.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.glassSurfaceElevated)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(limitText, color = planColor, style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold))
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // Features list
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // One check-marked row is drawn per feature string, in list order. An empty list
                // leaves only the surrounding spacers.
                plan.features.forEach { feature ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        Text("✓", color = AppColors.successGreen, style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold))
                        Text(feature, color = AppColors.textPrimary, style = AppTypography.bodySmall.copy(lineHeight = 18.sp))
                    }
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing16))

            // Purchase button
            val buttonText = "خرید ${plan.name} (${durationLabel}) 💳"
            // Featured plans get the stronger blue gradient on the purchase button. The button
            // label always repeats the plan name and the duration label.
            val gradient = if (plan.isFeatured)
                listOf(AppColors.blueDeep, AppColors.blueSky)
            else
                listOf(AppColors.glassSurfaceElevated, AppColors.blueDeep)

            // The card does no purchasing itself; the caller's onSelectPlan decides what happens
            // when the button is pressed.
            GradientButton(
                text = buttonText,
                onClick = onSelectPlan,
                gradientColors = gradient
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionScreen(
    viewModel: SubscriptionViewModel,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit
) {
    // The state holder is kept as well as the delegated value because invoke below takes the
    // holder itself, while this function reads fields through uiState.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val context = LocalContext.current
    // The tab index is remembered here, so it survives recomposition of this screen, and is handed
    // to invoke. Nothing in this function reads it.
    val selectedTab = remember { mutableIntStateOf(0) }
    var showSupportSheet by remember { mutableStateOf(false) }

    // Keyed on paymentUrl, the effect runs again only when the URL changes. A non-null URL
    // navigates to the payment web view route built from it, and null does nothing.
    LaunchedEffect(uiState.paymentUrl) {
        uiState.paymentUrl?.let {
            onNavigate(Route.PaymentWebviewRoute.paymentWebviewPath(it))
        }
    }

    // A request's error (an unknown discount code, a refused payment request) is shown as a toast;
    // the error card below covers only a failed plans load.
    LaunchedEffect(uiState.errorMessage) {
        // Because the effect is keyed on the message text, the same message arriving twice in a
        // row shows only one toast unless the state passes through another value in between.
        uiState.errorMessage?.let { android.widget.Toast.makeText(context, it, android.widget.Toast.LENGTH_SHORT).show() }
    }

    // paymentSuccess works as a three-way switch: true shows the success sheet, false the failure
    // sheet, and null shows neither. Swiping the sheet away and pressing its button both call
    // resetPaymentState.
    if (uiState.paymentSuccess == true) {
        ModalBottomSheet(
            onDismissRequest = viewModel::resetPaymentState,
            containerColor = AppColors.backgroundRaised,
            windowInsets = WindowInsets.navigationBars
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(AppSpacing.spacing24)
                    .padding(bottom = AppSpacing.spacing12),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("🎉 پرداخت موفقیت\u200cآمیز بود!", color = AppColors.successGreen, style = AppTypography.titleLarge)
                Spacer(modifier = Modifier.height(8.dp))
                Text("اشتراک شما با موفقیت تمدید و فعال گردید.", color = AppColors.textPrimary, style = AppTypography.bodyMedium)
                Spacer(modifier = Modifier.height(AppSpacing.spacing16))
                GradientButton(text = "متوجه شدم", onClick = { viewModel.resetPaymentState() })
                Spacer(modifier = Modifier.height(AppSpacing.spacing16))
            }
        }
    } else if (uiState.paymentSuccess == false) {
        // The failure sheet's retry button only resets the payment state. It starts no new
        // purchase by itself.
        ModalBottomSheet(
            onDismissRequest = viewModel::resetPaymentState,
            containerColor = AppColors.backgroundRaised,
            windowInsets = WindowInsets.navigationBars
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(AppSpacing.spacing24)
                    .padding(bottom = AppSpacing.spacing12),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("❌ پرداخت ناموفق یا لغو شد", color = AppColors.errorSoftRed, style = AppTypography.titleLarge)
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    "در صورت کسر وجه از حساب شما، مبلغ طی حداکثر ۷۲ ساعت توسط بانک بازگردانده می\u200cشود.",
                    color = AppColors.textSecondary,
                    style = AppTypography.bodySmall
                )
                Spacer(modifier = Modifier.height(AppSpacing.spacing16))
                GradientButton(text = "تلاش مجدد", onClick = { viewModel.resetPaymentState() })
                Spacer(modifier = Modifier.height(AppSpacing.spacing16))
            }
        }
    }

    // The support sheet is driven by local remembered state, not by the view model. The top bar's
    // support action opens it, and dismissing the sheet closes it again.
    if (showSupportSheet) {
        CYSupportBottomSheet(
            onDismissRequest = { showSupportSheet = false },
            onNavigateToTickets = { onNavigate(Route.TicketsRoute.route) },
            onNavigateToLiveChat = { onNavigate(Route.LiveChatRoute.route) }
        )
    }

    // The invoice sheet stays composed as long as selectedPlanForInvoice is non-null. Its dismiss
    // callback calls clearDiscountCode, so whether the sheet actually closes depends on what that
    // method does to the state.
    uiState.selectedPlanForInvoice?.let { detail ->
        val dur = uiState.selectedDuration
        // The duration discount comes from the loaded config. When the config is null it falls
        // back to 15 percent for "3m" and 30 percent for "1y", and any other code gets 0. For
        // example, "1y" with no config passes 30 to the invoice sheet.
        val durPct = when (dur) { "3m" -> uiState.config?.threeMonthDiscountPercent ?: 15; "1y" -> uiState.config?.yearlyDiscountPercent ?: 30; else -> 0 }
        // Applying a code and paying both pass the plan key. The purchase call gets the context
        // cast to an Activity, which is null when the context is not an Activity.
        CYInvoiceBottomSheet(
            plan = detail,
            duration = dur,
            durationDiscountPercent = durPct,
            discountCode = uiState.discountCode,
            discountPercent = uiState.discountPercent,
            isSubmitting = uiState.isPaymentRequesting,
            onDiscountCodeChanged = viewModel::setDiscountCode,
            onApplyDiscountCode = { viewModel.applyDiscountCode(detail.key) },
            onSubmitPayment = {
                viewModel.startIabPurchase(context as? Activity, detail.key)
            },
            onDismissRequest = viewModel::clearDiscountCode
        )
    }

    // The bottom navigation is told the current route is the subscription route, and any tab it
    // selects goes straight to onNavigate.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "💳 خرید و تمدید اشتراک",
                showBack = true,
                onBack = onBack,
                onSupportClick = { showSupportSheet = true }
            )
        },
        bottomBar = {
            CYFloatingBottomNav(currentRoute = Route.SubscriptionRoute.route, onTabSelected = onNavigate)
        },
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
        ) {
            // Items come first from invoke, which receives the state holder rather than the
            // unwrapped value; the trailing spacer is always added after them.
            invoke(uiStateHolder, viewModel, selectedTab)
            // The final 120 dp spacer leaves blank room after the content, so the last real item
            // can scroll up above the bottom edge.
            item {
                Spacer(modifier = Modifier.height(120.dp))
            }
        }
    }
}
