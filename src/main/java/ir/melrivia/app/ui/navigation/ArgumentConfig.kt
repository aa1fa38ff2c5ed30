/*
 * Configures a navigation argument builder so the argument is parsed and stored as an Int.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ArgumentConfig {
    fun configureArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.IntType
    }
}
