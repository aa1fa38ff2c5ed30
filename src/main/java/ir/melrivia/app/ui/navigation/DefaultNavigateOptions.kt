package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object DefaultNavigateOptions {
    fun configure(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.DashboardRoute.route)

    }
}
