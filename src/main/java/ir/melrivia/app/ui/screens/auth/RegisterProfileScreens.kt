/*
 * Renders the post-signup profile form, plus a welcome-gift dialog that appears once submission
 * succeeds. Field edits and chip taps go to RegisterProfileViewModel, and the form reads every
 * value back from its uiState flow, so the screen keeps no copy of the inputs. The submit button
 * calls submit with a callback that stores the returned user and raises a local flag, and that
 * flag brings up the dialog. The dialog works out the remaining gift days and a plan label from
 * that user. Dismissing it writes welcomeGiftSeen to UserPreferences, hides the dialog and then
 * calls onNavigateToDashboard; the system back button instead finishes the activity when the
 * context is one.
 */
package ir.melrivia.app.ui.screens.auth

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

// ─── Chip انتخاب جنسیت ───
@Composable
private fun GenderChip(
    label: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the same instance is kept across recompositions of
    // the chip.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(14.dp)
    // Background, border and text colour all switch on isSelected alone, so the chip keeps no
    // state and the caller decides which chip is selected.
    val bg = if (isSelected) AppColors.blueSky.copy(alpha = 0.22f) else AppColors.accentTeal.copy(alpha = 0.6f)
    val borderColor = if (isSelected) AppColors.blueSky else AppColors.glassBorderDark
    val textColor = if (isSelected) Color.White else AppColors.textSecondary
    // The clickable is given a null indication, so a tap shows no ripple and only the colour
    // change marks the selection.
    Box(
        modifier = modifier
            .clip(shape)
            .background(bg)
            .border(1.5.dp, borderColor, shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = textColor,
            style = AppTypography.defaultTypography.titleSmall.copy(fontSize = 14.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium)
        )
    }
}


/**
 * The opt-in is needed for the FlowRow used for the activity chips further down.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RegisterProfileScreen(
    viewModel: RegisterProfileViewModel,
    userPreferences: ir.melrivia.app.data.preferences.UserPreferences,
    onNavigateToDashboard: () -> Unit
) {
    // The state is collected with the lifecycle, so collection pauses while the screen is below
    // the started state and resumes with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = androidx.compose.ui.platform.LocalContext.current
    // Both values live only in this composition; the submit callback sets them, and the dialog
    // block at the end of this function reads them.
    var showCelebrationDialog by remember { mutableStateOf(false) }
    var completedUser by remember { mutableStateOf<ir.melrivia.app.domain.model.User?>(null) }

    // دکمه بازگشت برنامه را می‌بندد
    BackHandler { (context as? Activity)?.finish() }

    // Small insets are raised to a floor: a status bar inset of 0dp becomes 32dp, while a 40dp
    // inset is kept as is.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        .let { if (it < 24.dp) 32.dp else it }
    // The navigation bar inset uses the same rule, so anything under 16dp is replaced by 20dp.
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        .let { if (it < 16.dp) 20.dp else it }

    // Each label is both shown on a chip and passed to selectActivity, except the last one, which
    // is stored without its emoji prefix.
    val activities = listOf(
        "🛍️ فروشگاه آنلاین", "🎓 آموزش و تدریس", "📰 خبری و رسانه", "🪙 ارز دیجیتال و مالی",
        "🎭 سرگرمی و تفریحی", "🏢 خدماتی و شرکتی", "👤 شخصی و بلاگ", "✍️ سایر"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(AppColors.backgroundBase, AppColors.backgroundRaised)
                )
            )
            .padding(top = statusBarPadding, bottom = navBarPadding)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // fillMaxWidth followed by widthIn caps the column at 500dp on wide screens, and the
        // parent's TopCenter alignment centres it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 500.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Spacer(modifier = Modifier.height(4.dp))

            // آیکون پروفایل
            Box(
                modifier = Modifier
                    .size(68.dp)
                    .clip(CircleShape)
                    .background(Brush.radialGradient(listOf(AppColors.blueSky.copy(alpha = 0.35f), AppColors.accentTeal)))
                    .border(1.5.dp, AppColors.blueSky, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "👤", fontSize = 32.sp)
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = "تکمیل مشخصات اولیه 🌟",
                    color = Color.White,
                    style = AppTypography.defaultTypography.titleLarge.copy(fontSize = 19.sp, fontWeight = FontWeight.Bold),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "برای فعال‌سازی اشتراک هدیه و خدمات اختصاصی کانال‌یار، لطفاً مشخصات خود را وارد کنید.",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 12.sp, lineHeight = 18.sp),
                    textAlign = TextAlign.Center
                )
            }

            CYGlassCard(modifier = Modifier.fillMaxWidth(), borderColor = AppColors.blueSky.copy(alpha = 0.25f)) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // نام
                    CYGlassTextField(
                        value = uiState.firstName,
                        onValueChange = viewModel::updateFirstName,
                        label = "نام (الزامی)",
                        placeholder = "مثلاً: علی",

                        isError = uiState.errorMessage != null && uiState.firstName.isBlank()
                    )

                    // نام خانوادگی
                    CYGlassTextField(
                        value = uiState.lastName,
                        onValueChange = viewModel::updateLastName,
                        label = "نام خانوادگی",
                        placeholder = "مثلاً: احمدی",

                    )

                    // جنسیت
                    Text("جنسیت:", color = Color.White, style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold))
                    // Gender is stored as the plain strings male or female, and each chip's
                    // selection is derived from uiState.gender, so at most one chip looks
                    // selected.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                        GenderChip("👨 آقا", uiState.gender == "male", Modifier.weight(1f), { viewModel.selectGender("male") })
                        GenderChip("👩 خانم", uiState.gender == "female", Modifier.weight(1f), { viewModel.selectGender("female") })
                    }

                    // فعالیت
                    Text("زمینه فعالیت کانال یا کسب‌وکار:", color = Color.White, style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold))
                    androidx.compose.foundation.layout.FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // A chip counts as selected when the stored value equals its label; for
                        // the last chip the check also accepts the bare stored word that its click
                        // writes.
                        activities.forEach { act ->
                            val isSel = uiState.selectedActivity == act || (act == "✍️ سایر" && uiState.selectedActivity == "سایر")
                            val chipBg = if (isSel) AppColors.blueSky.copy(alpha = 0.2f) else AppColors.accentTeal.copy(alpha = 0.6f)
                            val chipBorder = if (isSel) AppColors.blueSky else AppColors.glassBorderDark
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(chipBg)
                                    .border(1.dp, chipBorder, RoundedCornerShape(12.dp))
                                    .clickable { viewModel.selectActivity(if (act == "✍️ سایر") "سایر" else act) }
                                    .padding(horizontal = 12.dp, vertical = 8.dp)
                            ) {
                                Text(
                                    text = act,
                                    color = if (isSel) AppColors.blueSky else AppColors.textPrimary,
                                    style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.5.sp, fontWeight = if (isSel) FontWeight.Bold else FontWeight.Normal)
                                )
                            }
                        }
                    }

                    CYGlassTextField(
                        value = uiState.customActivity,
                        onValueChange = viewModel::updateCustomActivity,
                        label = "توضیح یا عنوان دلخواه (اختیاری)",
                        placeholder = "مثلاً: فروش لباس زنانه، کانال استخدامی..."
                    )

                    // کد معرف
                    CYGlassTextField(
                        value = uiState.referralCode,
                        onValueChange = viewModel::updateReferralCode,
                        label = "کد معرف (اختیاری)",
                        placeholder = "اگر کدی دارید وارد نمایید..."
                    )

                    // پیام خطا
                    if (uiState.errorMessage != null) {
                        // The branch already guarantees a message, and the elvis fallback only
                        // keeps the text argument non-null.
                        Text(
                            text = uiState.errorMessage ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = AppColors.errorSoftRed,
                            style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 12.sp),
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(Modifier.height(4.dp))

                    // دکمه ارسال
                    val isLoading = uiState.isLoading
                    // The callback stores the user before raising the flag, so the dialog's first
                    // composition can already read completedUser; if it is null, the dialog falls
                    // back to uiState.user.
                    GradientButton(
                        text = "تکمیل ثبت‌نام و دریافت هدیه 🎁",
                        onClick = {
                            viewModel.submit { user ->
                                completedUser = user
                                showCelebrationDialog = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = isLoading,
                        height = 50.dp
                    )
                }
            }

            // The bottom spacer leaves room under the button when the column is scrolled to its
            // end.
            Spacer(Modifier.height(16.dp))
        }
    }

    // 🎉 مودال تکریم و خوش‌آمدگویی
    if (showCelebrationDialog) {
        // The user returned by submit takes precedence over the one held in uiState.
        val user = completedUser ?: uiState.user
        // روزهای باقی‌مانده تا پایان اشتراک؛ در نبود تاریخ، giftDays کاربر یا ۱۴
        val giftDays = remember(user) {
            // Because of remember(user), the day count is computed once per user and is not
            // refreshed while the dialog stays open.
            val endsAt = user?.subscriptionEndsAt
            if (!endsAt.isNullOrBlank()) {
                // The formats run from most to least specific, because
                // SimpleDateFormat.parse(String) only needs a prefix to match. If the plain date
                // pattern came first, it would accept a full timestamp and drop the time. Patterns
                // that end in a quoted Z treat it as literal text, and the UTC zone set below
                // gives that time its meaning.
                val formats = listOf(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                    "yyyy-MM-dd'T'HH:mm:ssXXX",
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd"
                )
                var parsedDate: java.util.Date? = null
                // Each attempt builds a fresh formatter. A pattern that throws is skipped
                // silently, and the loop stops at the first result that is not null.
                for (fmt in formats) {
                    try {
                        val sdf = java.text.SimpleDateFormat(fmt, java.util.Locale.US)
                        sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                        parsedDate = sdf.parse(endsAt)
                        if (parsedDate != null) break
                    } catch (e: Exception) {}
                }
                // A string that no pattern can read falls back to the user's giftDays, or 14 when
                // that is null.
                if (parsedDate != null) {
                    // The difference is a Long, so dividing by 86,400,000 ms per day truncates.
                    // For example, 36 hours remaining is 129,600,000 ms, which divides to 1, and
                    // adding 1 gives 2 days.
                    val diffMillis = parsedDate.time - System.currentTimeMillis()
                    if (diffMillis > 0) {
                        (diffMillis / (1000 * 60 * 60 * 24) + 1).toInt()
                    } else {
                        // An end time that is now or already past shows 14 rather than a zero or
                        // negative count.
                        14
                    }
                } else {
                    user?.giftDays ?: 14
                }
            } else {
                user?.giftDays ?: 14
            }
        }
        // Any plan value other than gold or bronze, null included, gets the default label.
        val giftPlan = remember(user) {
            when (user?.giftPlan) {
                "gold" -> "طلایی"
                "bronze" -> "برنزی"
                else -> "نقره‌ای"
            }
        }

        // The name prefers the returned user's first name and falls back to the typed one when
        // that is null or blank. On dismiss, the preference is written first, then the dialog is
        // hidden, and only then does navigation happen.
        ir.melrivia.app.ui.components.WelcomeGiftCelebrationDialog(
            giftDays = giftDays,
            giftPlan = giftPlan,
            userName = user?.firstName?.takeIf { it.isNotBlank() } ?: uiState.firstName,
            onDismiss = {
                userPreferences.welcomeGiftSeen = true
                showCelebrationDialog = false
                onNavigateToDashboard()
            }
        )
    }
}
