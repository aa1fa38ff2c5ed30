/*
 * Draws the bold, info-blue label of the select-all button from a flag that is fixed when the
 * instance is built.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Define the text label for the global selection button based on its toggled state.
 */
internal class SelectAllLabel(
    private val isAllSelected: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The text switches between two constant strings based on isAllSelected. Showing the other
        // label needs a new instance with the new flag.
        Text(
            text = if (isAllSelected) "لغو همه" else "انتخاب همه",
            color = AppColors.infoBlue,
            style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
