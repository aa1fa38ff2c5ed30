/*
 * Sets a navigation argument to the string type with an empty default; its body matches
 * EmptyStringArgumentSetup but is separate, so editing one leaves the other unchanged.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object OnboardingEmptyStringArgumentSetup : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) = configureArgument(navArgument)

    fun configureArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.defaultValue = ""
    }
}
