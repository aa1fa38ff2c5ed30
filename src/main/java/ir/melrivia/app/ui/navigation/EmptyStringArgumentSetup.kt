/*
 * Sets a navigation argument to the string type with an empty default, so routes can leave the
 * argument out without it being required.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object EmptyStringArgumentSetup : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) = configureArgument(navArgument)

    fun configureArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.defaultValue = ""
    }
}
