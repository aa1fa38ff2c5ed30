/*
 * A function object that, when invoked, writes its key into the shared selected-filter state.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class SelectFilterAction(
    private val key: String,
    private val selectedFilter: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedFilter.value = key
    }

}
