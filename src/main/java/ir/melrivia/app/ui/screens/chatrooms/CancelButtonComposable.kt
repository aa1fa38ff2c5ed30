/*
 * Stores a cancel label in the secondary text colour as a RowScope lambda for a button's content
 * slot.
 */
package ir.melrivia.app.ui.screens.chatrooms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.theme.AppColors

internal val CancelButtonComposable: @Composable RowScope.() -> Unit = @Composable {
	Text(text = "انصراف", color = AppColors.textSecondary)
}
