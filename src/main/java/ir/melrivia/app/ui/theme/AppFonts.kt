package ir.melrivia.app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ir.melrivia.app.R

/**
 * The app font (res/font), which has Persian glyphs; AppTypography uses it for every style it sets.
 */
object AppFonts {
    val fontFamily = FontFamily(
        Font(R.font.dejavu_sans, FontWeight.Normal),
        Font(R.font.dejavu_sans_bold, FontWeight.Bold)
    )
}
