/*
 * Binds one platform key into a click callback that sets the filter.
 */
package ir.melrivia.app.ui.screens.stats

internal class SetPlatformFilterAction(private val viewModel: StatsViewModel, private val pKey: String) : () -> Unit { 
    override fun invoke() { viewModel.setPlatformFilter(pKey) } 
}
