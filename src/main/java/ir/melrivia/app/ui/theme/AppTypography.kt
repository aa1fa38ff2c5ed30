package ir.melrivia.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every font size and line height is multiplied by the same clamped factor, so their ratio holds
 * at any scale.
 */
object AppTypography {
    /**
     * Built once, at scale 1.0. The largest style is then 28 sp on a 36 sp line.
     */
    val defaultTypography: Typography = createTypography(1.0f)

    /**
     * Builds a new Typography on every call, so repeated callers should keep the result instead of
     * calling again.
     */
    fun createTypography(scaleFactor: Float): Typography {
        // scale factor is clamped to 0.8..1.4
        val scale = scaleFactor.coerceIn(0.8f, 1.4f)
        // Worked numbers: at the 1.4 cap, the 28/36 style becomes 39.2/50.4 sp and the smallest 11
        // sp becomes 15.4 sp. At 0.8, they are 22.4/28.8 and 8.8 sp. Styles not set here keep the
        // Material 3 defaults.
        fun style(size: Int, line: Int, weight: FontWeight) = TextStyle(
            fontSize = (size * scale).sp,
            fontWeight = weight,
            fontFamily = AppFonts.fontFamily,
            lineHeight = (line * scale).sp
        )
        return Typography(
            displayLarge = style(28, 36, FontWeight.Bold),
            headlineMedium = style(22, 28, FontWeight.Bold),
            titleLarge = style(18, 24, FontWeight.SemiBold),
            titleMedium = style(16, 22, FontWeight.Medium),
            bodyLarge = style(14, 20, FontWeight.Normal),
            bodyMedium = style(13, 18, FontWeight.Normal),
            labelLarge = style(15, 20, FontWeight.Bold),
            labelMedium = style(13, 18, FontWeight.Medium),
            labelSmall = style(11, 16, FontWeight.Normal)
        )
    }

    // Shortcuts to the default styles, which many callers use directly.
    val displayMedium: TextStyle get() = defaultTypography.displayMedium
    val headlineLarge: TextStyle get() = defaultTypography.headlineLarge
    val headlineMedium: TextStyle get() = defaultTypography.headlineMedium
    val headlineSmall: TextStyle get() = defaultTypography.headlineSmall
    val titleLarge: TextStyle get() = defaultTypography.titleLarge
    val titleMedium: TextStyle get() = defaultTypography.titleMedium
    val titleSmall: TextStyle get() = defaultTypography.titleSmall
    val bodyLarge: TextStyle get() = defaultTypography.bodyLarge
    val bodyMedium: TextStyle get() = defaultTypography.bodyMedium
    val bodySmall: TextStyle get() = defaultTypography.bodySmall
    val labelMedium: TextStyle get() = defaultTypography.labelMedium
    val labelSmall: TextStyle get() = defaultTypography.labelSmall
}

/** Top-level form some screens import. */
val defaultTypography: Typography get() = AppTypography.defaultTypography
