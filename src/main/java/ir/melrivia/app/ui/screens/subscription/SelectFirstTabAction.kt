/*
 * A callable action that sets the shared tab index to 0, the first tab.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.runtime.MutableIntState

class SelectFirstTabAction(
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = 0
    }
}
