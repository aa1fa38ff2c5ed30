package ir.melrivia.app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the dark palette is in use; the themed AppColors getters read it. Dark by default.
 */
object ThemeLocals {
    val LocalDarkTheme = staticCompositionLocalOf { true }
}
