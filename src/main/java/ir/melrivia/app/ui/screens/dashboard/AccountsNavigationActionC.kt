/*
 * Invoking this action hands the history route to the navigation callback it was built with.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

internal class AccountsNavigationActionC(private val onNavigate: (Route) -> Unit) : () -> Unit {
  override fun invoke(): Unit = onNavigate(Route.HistoryRoute)
}
