/*
 * Wraps the manual-code card content in a full-width CYGlassCard for one lazy-list item, passing
 * the shared view model and observed UI state on to ManualCodeCardContent.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ir.melrivia.app.ui.components.CYGlassCard

/**
 * Lambda class for ReferralCard's content.
 */
internal class ReferralCardLambda(
    private val viewModel: ReferralViewModel,
    private val uiState: State<ReferralUiState>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        renderCard(scope)
    }
    @Composable
    fun renderCard(scope: LazyItemScope) {
        CYGlassCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A new ManualCodeCardContent is built on every recomposition of the card and is
            // rendered with the card's content scope as its receiver.
            ManualCodeCardContent(viewModel, uiState).RenderContent(this)
        }
    }
}
