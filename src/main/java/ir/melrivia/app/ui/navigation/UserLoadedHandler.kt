package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.User

/**
 * Sends a loaded user to profile registration or to the dashboard.
 */
internal class UserLoadedHandler(
    private val navController: NavHostController,
    private val userPreferences: UserPreferences,
) : (User) -> Unit {
    override fun invoke(user: User) {
        // New users, and users with neither a first nor a last name, complete their profile first
        if (user.isNewUser || (user.firstName.isBlank() && user.lastName.isBlank())) {
            navController.navigate(Route.RegisterProfileRoute.route, NavigateToRegisterProfile::configureNavigation)
        } else {
            // Only the dashboard branch sets welcomeGiftSeen; the registration branch leaves it
            // unchanged.
            userPreferences.welcomeGiftSeen = true
            navController.navigate(Route.DashboardRoute.route, NavigateToDashboard::configureNavigation)
        }
    }
}
