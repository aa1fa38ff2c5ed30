package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateReplaceOptions {
    fun configure(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.DashboardRoute.route, PopUpToInclusive::configure)

    }
}
