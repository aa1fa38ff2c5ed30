/*
 * Builds the scrollable settings page. The switch rows for notifications, theme and biometric lock
 * each copy a stored value from UserPreferences into local Compose state when the screen is first
 * composed. On a toggle, each row updates its local state and writes the new value straight back
 * to UserPreferences. The theme toggle also passes the value to the host through onThemeChanged.
 * The AI tone, font size and cache sections are drawn by helper objects, which receive the same
 * preferences and context that the screen holds.
 */
package ir.melrivia.app.ui.screens.settings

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYNeonSwitch
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The theme and font-scale callbacks default to no-ops, so a caller that leaves them out still
 * saves the preferences but gets no app-wide reaction. onBack is required because the top bar
 * always shows its back button.
 */
@Composable
fun SettingsScreen(
    userPreferences: UserPreferences,
    onThemeChanged: (Boolean) -> Unit = {},
    onFontScaleChanged: (Float) -> Unit = {},
    onBack: () -> Unit
) {
    // The preference is read only once, inside remember, because the call has no key. Every switch
    // below writes through to userPreferences, so a fresh composition, such as after leaving and
    // reopening the screen, reads back the latest saved value.
    var notificationsEnabled by remember { mutableStateOf(userPreferences.isNotificationsEnabled()) }
    var isDarkTheme by remember { mutableStateOf(userPreferences.isDarkTheme()) }
    var biometricEnabled by remember { mutableStateOf(userPreferences.isBiometricEnabled()) }
    // This is kept as a MutableState object instead of a delegated var. That way the object itself
    // can be passed to ToneOptionsContent, which can then both read and replace the selected tone.
    val selectedAiTone = remember { mutableStateOf(userPreferences.getAiTone()) }
    // The current context is captured once here and handed to the tone and cache helpers.
    val context = LocalContext.current

    // The list is rebuilt on every recomposition. Its order is the order in which the tone options
    // are passed to ToneOptionsContent.
    val tones = listOf(
        "رسمی و محترمانه",
        "دوستانه و صمیمی",
        "خبری و اطلاع‌رسانی",
        "تبلیغاتی و بازاریابی",
        "آموزشی و فکری"
    )

    // Remembered so that the scroll position survives recompositions, for example when a switch is
    // toggled.
    val scrollState = rememberScrollState()

    // The Scaffold's inner padding is applied before verticalScroll, so the scrolling content
    // starts below the top bar. The horizontal 16dp padding is applied inside the scroll.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "تنظیمات برنامه",
                showBack = true,
                onBack = onBack
            )
        },
        containerColor = AppColors.backgroundBase
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .padding(horizontal = AppSpacing.spacing16, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
        ) {
            // spacedBy also inserts spacing16 between children, so the first card sits spacing8
            // plus spacing16 below the top of the scroll area.
            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // 1. AI WRITER TONE OPTIONS
            CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                // ToneOptionsContent returns something that can be called. It is called straight
                // away with the card's content scope (this) as its argument, which draws the tone
                // options inside the card.
                ToneOptionsContent(
                    tones = tones,
                    selectedAiTone = selectedAiTone,
                    userPreferences = userPreferences,
                    context = context
                )(this)
            }

            // 2. NOTIFICATION & ALERT SETTINGS
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                    .padding(AppSpacing.spacing12)
            ) {
                // SpaceBetween together with the weighted text column keeps the switch pinned to
                // the end of the row. The weight lets the column take all remaining width, so long
                // descriptions wrap instead of pushing the switch out.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "اعلان‌ها و یادآوری‌ها",
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            color = AppColors.textPrimary
                        )
                        Text(
                            text = "دریافت وضعیت ارسال پست‌ها و پاسخ تیکت‌ها در نوار اعلان",
                            style = AppTypography.defaultTypography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }
                    // Local state is set before saving, so the switch redraws in its new position
                    // at once. Nothing is done with the result of the save call.
                    CYNeonSwitch(
                        checked = notificationsEnabled,
                        onCheckedChange = {
                            notificationsEnabled = it
                            userPreferences.setNotificationsEnabled(it)
                        }
                    )
                }
            }

            // 3. LIGHT / DARK THEME TOGGLE SETTINGS
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                    .padding(AppSpacing.spacing12)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "حالت شب (Dark Theme)",
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            color = AppColors.textPrimary
                        )
                        Text(
                            text = "تغییر تم برنامه بین تاریک و روشن",
                            style = AppTypography.defaultTypography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }
                    // Both the local state and userPreferences are updated before onThemeChanged
                    // runs. Any host code that reads the preference inside the callback therefore
                    // already sees the new value.
                    CYNeonSwitch(
                        checked = isDarkTheme,
                        onCheckedChange = {
                            isDarkTheme = it
                            userPreferences.setDarkTheme(it)
                            onThemeChanged(it)
                        }
                    )
                }
            }

            // 4. BIOMETRIC SECURITY SETTINGS
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                    .padding(AppSpacing.spacing12)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "🔒 قفل بیومتریک و اثر انگشت",
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            color = AppColors.textPrimary
                        )
                        Text(
                            text = "درخواست اثر انگشت یا چهره هنگام ورود به برنامه",
                            style = AppTypography.defaultTypography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }
                    // Only the flag is stored here; no biometric prompt is shown. The flag's
                    // effect comes from whatever later reads isBiometricEnabled.
                    CYNeonSwitch(
                        checked = biometricEnabled,
                        onCheckedChange = {
                            biometricEnabled = it
                            userPreferences.setBiometricEnabled(it)
                        }
                    )
                }
            }

            // 5. FONT SIZE SETTINGS
            CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                // A new FontSizeSettings object is created on every recomposition.
                // renderFontSizeOptions is called with that object in scope through with. The
                // font-size changes it makes reach the host through onFontScaleChanged.
                with(FontSizeSettings(userPreferences = userPreferences, onFontScaleChanged = onFontScaleChanged)) { renderFontSizeOptions() }
            }

            CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                // As with the font-size card, a new SettingsCacheCardContent object is built on
                // each recomposition, and CacheCardContent is called with it as the scope.
                with(SettingsCacheCardContent(context = context)) { CacheCardContent() }
            }

            // The 80dp trailing space lets the last card scroll clear of the bottom edge instead
            // of ending flush against it.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
