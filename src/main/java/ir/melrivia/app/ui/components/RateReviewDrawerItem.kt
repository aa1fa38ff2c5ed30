/*
 * Builds a drawer row that is never highlighted, because it is tied to no route. A click runs two
 * callbacks in sequence instead of navigating by route string.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable

class RateReviewDrawerItem(
    private val onCloseDrawer: () -> Unit,
    private val onOpenRateReview: () -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        // The click calls onCloseDrawer first and then onOpenRateReview, so the drawer starts
        // closing before the review callback runs.
        DrawerItem(
            title = "\u2b50\ufe0f \u062b\u0628\u062a \u0646\u0638\u0631 \u0648 \u0627\u0645\u062a\u06cc\u0627\u0632 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647",
            icon = Icons.Default.Star,
            isSelected = false,
            onClick = {
                onCloseDrawer()
                onOpenRateReview()
            }
        )
    }
}
