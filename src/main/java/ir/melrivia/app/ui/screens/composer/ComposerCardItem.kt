/*
 * Wraps the album info content in a full-width, rounded, blue-tinted card for use as a lazy list
 * item. invoke only delegates to renderCardItem, which passes the same uiState to a new
 * ComposerCardContent inside the card.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

/**
 * Renders the card explaining how multi-media / album posts are sent.
 */
internal class ComposerCardItem(
    private val uiState: State<ComposerUiState>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        renderCardItem(
            item = item
        )
    }

    @Composable
    fun renderCardItem(item: LazyItemScope) {
        val modifier = Modifier.fillMaxWidth()
        // The fill uses the info blue at 8% alpha and the border uses the same color at 25%, so
        // the card's edge stands out more than its background.
        val colors = CardDefaults.cardColors(
            containerColor = AppColors.infoBlue.copy(alpha = 0.08f)
        )
        val stroke = BorderStroke(1.dp, AppColors.infoBlue.copy(alpha = 0.25f))

        Card(
            modifier = modifier,
            shape = RoundedCornerShape(12.dp),
            colors = colors,
            border = stroke
        ) {
            ComposerCardContent(uiState)(this)
        }
    }
}
