/*
 * Marks a navigation argument as a string, the type the composables read with getString.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgumentBuilder {
    fun configure(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType

    }
}
