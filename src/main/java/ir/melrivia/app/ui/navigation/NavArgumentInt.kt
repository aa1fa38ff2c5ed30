/*
 * Declares a navigation argument as IntType, so its path value is parsed as an integer and read
 * back with getInt.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavArgumentInt {
    fun configureArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.IntType
    }
}
