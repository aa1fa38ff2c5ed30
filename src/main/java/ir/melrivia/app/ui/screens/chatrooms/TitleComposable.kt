/*
 * Stores a title text in the theme's primary colour and titleLarge style as a composable lambda
 * for a title slot.
 */
package ir.melrivia.app.ui.screens.chatrooms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

internal val TitleComposable: @Composable () -> Unit = @Composable {
	Text(text = "ساخت اتاق چت جدید", color = AppColors.textPrimary, style = AppTypography.titleLarge)
}
