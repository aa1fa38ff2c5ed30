/*
 * Forwards each search text change straight to the view model's query.
 */
package ir.melrivia.app.ui.screens.stats

internal class SearchTextChangedHandler(private val viewModel: StatsViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.setSearchQuery(query)
    }
}
