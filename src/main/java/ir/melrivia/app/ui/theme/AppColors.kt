package ir.melrivia.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Palette of Compose colors. The themed getters are composable and must run during composition,
 * because they read ThemeLocals.LocalDarkTheme to pick the Dark or Light field. The plain values
 * are fixed and work anywhere. Several fields share one value but are separate constants, so
 * editing one never changes the others.
 */
object AppColors {
    val backgroundBaseDark = Color(0xFF050810)
    val backgroundRaisedDark = Color(0xFF0A0F1C)
    val glassSurfaceDark = Color(0xCC0C1224)
    val glassSurfaceElevatedDark = Color(0xDE161F38)
    val glassBorderDark = Color(0x26FFFFFF)
    /**
     * Same value as glassSurfaceElevatedLight.
     */
    val textPrimaryDark = Color(0xFFF1F5F9)
    private val textSecondaryDark = Color(0xFF94A3B8)
    /**
     * Same value as textSecondaryDark, so in dark theme muted and secondary text look identical.
     * Change one of them if they should differ.
     */
    private val textMutedDark = Color(0xFF94A3B8)
    /**
     * Same value as textSecondaryLight.
     */
    private val textDisabledDark = Color(0xFF475569)
    private val slateDark = Color(0xFF1E293B)
    val backgroundBaseLight = Color(0xFFF5F7FA)
    private val backgroundRaisedLight = Color(0xFFE8ECF2)
    val glassSurfaceLight = Color(0xFFFFFFFF)
    private val glassSurfaceElevatedLight = Color(0xFFF1F5F9)
    private val glassBorderLight = Color(0xFFE2E8F0)
    val textPrimaryLight = Color(0xFF0F172A)
    val textSecondaryLight = Color(0xFF475569)
    val textMutedLight = Color(0xFF64748B)
    /**
     * Same value as textSecondaryDark and textMutedDark.
     */
    private val textDisabledLight = Color(0xFF94A3B8)
    /**
     * Same value as glassBorderLight.
     */
    private val slateLight = Color(0xFFE2E8F0)
    val primaryBlue = Color(0xFF0084FF)
    val primaryBlueDeep = Color(0xFF0062C4)
    val accentCyan = Color(0xFF00E5FF)
    val accentPink = Color(0xFFFF007F)
    val accentViolet = Color(0xFF8B5CF6)
    val lilacSoft = Color(0xFFA78BFA)
    /**
     * Same value as backgroundBaseDark, but backgroundDeep is the same in both themes.
     */
    val backgroundDeep = Color(0xFF050810)
    val black = Color(0xFF000000)
    val accentOrange = Color(0xFFFF6B35)
    /**
     * Same value as accentViolet.
     */
    private val accentVioletAlt = Color(0xFF8B5CF6)
    val successGreen = Color(0xFF10B981)
    val warningAmber = Color(0xFFF59E0B)
    /**
     * Properties initialize in textual order, so this must stay below warningAmber.
     */
    val warningAmberAlt = warningAmber
    val errorRed = Color(0xFFEF4444)
    val gold = Color(0xFFFFB800)
    /**
     * Same value as accentCyan.
     */
    val neonCyan = Color(0xFF00E5FF)
    /**
     * Same value as primaryBlue.
     */
    val neonBlue = Color(0xFF0084FF)
    val glowCyan = Color(0x4000E5FF)
    val navyDeep = Color(0xFF0D172E)
    val navy = Color(0xFF132247)
    val skyBlue = Color(0xFF2AABEE)
    val amberWarm = Color(0xFFF7A51B)
    val greenBright = Color(0xFF00B862)
    val pink = Color(0xFFE91E63)
    val purpleAccent = Color(0xFF7C4DFF)

    /**
     * Themed getters: reading the dark-theme local makes callers recompose when it changes.
     */
    val backgroundBase: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) backgroundBaseDark else backgroundBaseLight

    val backgroundRaised: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) backgroundRaisedDark else backgroundRaisedLight

    val glassBorder: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) glassBorderDark else glassBorderLight

    val glassSurface: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) glassSurfaceDark else glassSurfaceLight

    /**
     * The light result equals textPrimaryDark's value.
     */
    val glassSurfaceElevated: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) glassSurfaceElevatedDark else glassSurfaceElevatedLight

    /**
     * In light theme the disabled color equals textSecondaryDark.
     */
    val textDisabled: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) textDisabledDark else textDisabledLight

    /**
     * The dark result is identical to textSecondary's dark result.
     */
    val textMuted: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) textMutedDark else textMutedLight

    val textPrimary: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) textPrimaryDark else textPrimaryLight

    /**
     * The light result equals textDisabledDark.
     */
    val textSecondary: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) textSecondaryDark else textSecondaryLight

    // Names the screens and components use, each set to the nearest colour above.
    val infoBlue = primaryBlue
    val infoBlueDeep = primaryBlueDeep
    val blueSky = skyBlue
    val blueDeep = primaryBlueDeep
    val blueNavy = navy
    val errorSoftRed = errorRed
    val error = errorRed
    val dangerRedSoft = errorRed
    val statusError = errorRed
    val statusWarning = warningAmber
    val warmWhite = amberWarm
    val lightAmber = amberWarm
    val schedulerOrange = accentOrange
    val accentTeal: Color
        @Composable get() = if (ThemeLocals.LocalDarkTheme.current) slateDark else slateLight
    val accentDarkGreen = successGreen
    val primaryTeal = accentCyan
    val primaryTealLight = neonCyan
    val tealAccent = accentCyan
    val greyBlue = textSecondaryDark
    val neutralDivider = textMutedDark
    val purpleGrey = lilacSoft
    val purpleGrey2 = accentViolet
    val mutedPink = pink
    val softPink = pink
    val overlayDim = glassBorderDark
    val surfaceDark = backgroundRaisedDark
    val chipSurfaceDark = glassSurfaceElevatedDark
    val backgroundCardDark = backgroundRaisedDark
    val topBarBackground = backgroundBaseDark
    val backgroundGradientStart = backgroundBaseDark
    val backgroundGradientEnd = backgroundRaisedDark
    val gradientStart = primaryBlueDeep
    val textOnAccent = textPrimaryDark
    val textMain: Color
        @Composable get() = textPrimary

    // Messenger brand colours.
    val accentIndigo = skyBlue
    val accentTealDeep = greenBright
    val telegramColor = skyBlue
    val baleColor = greenBright
    val rubikaColor = pink
    val eitaaColor = amberWarm
    val soroushColor = lilacSoft

    // Capitalised spellings some callers use (JvmName avoids the clash with the lower-case getter).
    val InfoBlue @JvmName("getInfoBlueCaps") get() = infoBlue
    val BlueDeep @JvmName("getBlueDeepCaps") get() = blueDeep
    val BluePrimary = primaryBlue
    val GreyBlue @JvmName("getGreyBlueCaps") get() = greyBlue
    val SuccessGreen @JvmName("getSuccessGreenCaps") get() = successGreen
    val GlassSurfaceElevatedDark @JvmName("getGlassSurfaceElevatedDarkCaps") get() = glassSurfaceElevatedDark
    val Black @JvmName("getBlackCaps") get() = black
    val TextPrimary: Color
        @Composable @JvmName("getTextPrimaryCaps") get() = textPrimary
    val TextSecondary: Color
        @Composable @JvmName("getTextSecondaryCaps") get() = textSecondary
    val GlassBorder: Color
        @Composable @JvmName("getGlassBorderCaps") get() = glassBorder
}
