/*
 * Sets a navigation argument to the string type with an empty default, so the profile route treats
 * the argument as optional.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ProfileEmptyStringArgumentSetup : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) = configureArgument(navArgument)

    fun configureArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.defaultValue = ""
    }
}
