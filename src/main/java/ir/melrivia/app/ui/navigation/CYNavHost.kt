/*
 * Builds the app's Compose navigation graph, mapping each route to a screen and, for some routes,
 * to typed arguments and deep links. One shared callback, navigateTab, is handed to most screens.
 * It turns a requested route into a stack operation: "back" pops, the four top-level tabs replace
 * one another above the dashboard, and any other route is pushed. The splash screen leaves through
 * NavigateToStartRoute so that it is removed from history. Theme and font-scale changes from
 * settings are passed up through callbacks supplied by the caller.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.screens.chatrooms.ChatRoomsScreen
import ir.melrivia.app.ui.screens.chatrooms.ChatRoomsViewModel
import ir.melrivia.app.ui.screens.settings.SettingsScreen
import ir.melrivia.app.ui.screens.splash.SplashScreen

/** Main navigation graph using Jetpack Compose Navigation. */
@Composable
fun CYNavHost(
    navController: NavHostController,
    userPreferences: UserPreferences,
    startDestination: String = Route.SplashRoute.route,
    onThemeChanged: (Boolean) -> Unit = {},
    onFontScaleChanged: (Float) -> Unit = {}
) {
    // Shared by most destinations. A request for the route that is already shown does nothing, so
    // tapping the current tab again does not stack a copy.
    val navigateTab: (String) -> Unit = { route ->
        val current = navController.currentDestination
        // Screens whose top bar has only onNavigate send "back"; it pops rather than opening a route.
        if (route == "back") navController.popBackStack()
        else if (current?.route != route) {
            // The set of top-level tabs. It is rebuilt on each call and compared by exact route
            // string, so a tab route that carries filled-in arguments would not match and would be
            // pushed as a normal screen.
            val topTabs = listOf(
                Route.DashboardRoute.route,
                Route.ChannelsRoute.route,
                Route.ComposerRoute.route,
                Route.ScheduleRoute.route
            )
            if (route in topTabs) {
                // Top-level tabs are opened as a single instance on top of the dashboard
                navController.navigate(route) {
                    // Without inclusive, everything above the dashboard is popped and the
                    // dashboard stays. For example, going Dashboard, then Channels, then Composer
                    // leaves the stack as Dashboard, Composer, so back from any tab returns to the
                    // dashboard.
                    popUpTo(Route.DashboardRoute.route)
                    // Stops a second copy of a tab from being pushed when that tab is already on
                    // top after the pop.
                    launchSingleTop = true
                }
            } else {
                // Non-tab routes are pushed onto the current stack, so back returns to the screen
                // that opened them.
                navController.navigate(route)
            }
        }
    }

    // Defaults to the splash route. A caller may start elsewhere, for example straight into the
    // dashboard.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(route = Route.SplashRoute.route) {
            // SplashScreen chooses the destination itself. It receives userPreferences so it can
            // decide where to go.
            SplashScreen(
                userPreferences = userPreferences,
                onNavigate = { destination ->
                    navController.navigate(destination, NavigateToStartRoute::configure)
                }
            )
        }
        composable(route = Route.OnboardingRoute.route) {
            OnboardingScreenContent(
                userPreferences = userPreferences,
                navController = navController
            ).renderScreen(this, it)
        }
        composable(route = Route.AuthRoute.route) {
            AuthRouteContent(navController = navController, userPreferences = userPreferences).renderAuthRoute(this, it)
        }
        composable(route = Route.RegisterProfileRoute.route) {
            RegisterProfileScreenContent(
                userPreferences = userPreferences,
                navController = navController
            ).renderScreen(this, it)
        }
        // The dashboard can be opened by two deep-link patterns as well as by its route.
        composable(
            route = Route.DashboardRoute.route,
            deepLinks = listOf(
                navDeepLink(DashboardDeepLink::configure),
                navDeepLink(DashboardSchemeDeepLink)
            )
        ) {
            // Like most destinations here, it is built with its dependencies and then given the
            // composable scope and the NavBackStackEntry, from which it can read arguments.
            DashboardDestination(
                userPreferences = userPreferences,
                navigateTab = navigateTab,
                navController = navController
            )(this, it)
        }
        composable(route = Route.ComposerRoute.route) {
            ComposerDestination(navigateTab = navigateTab)(this, it)
        }
        composable(route = Route.ScheduleRoute.route) {
            ScheduleDestination(navigateTab = navigateTab)(this, it)
        }
        composable(route = Route.ChatRoomsRoute.route) {
            // hiltViewModel is scoped to this back stack entry, so the view model lives as long as
            // the chat rooms entry stays on the stack.
            ChatRoomsScreen(
                viewModel = hiltViewModel<ChatRoomsViewModel>(),
                onNavigate = navigateTab,
                onBack = { navController.popBackStack() }
            )
        }
        composable(route = Route.AutoForwardRoute.route) {
            AutoForwardDestination(
                navigateTab = navigateTab,
                navController = navController
            ).render(this, it)
        }
        composable(route = Route.ChannelsRoute.route) {
            ChannelsTabDestination(navigateTab = navigateTab).render(this, it)
        }
        composable(route = Route.AddRefChannelRoute.route) {
            AddRefChannelDestination(navController = navController).render(this, it)
        }
        // The route must supply parentId, which is read as an Int.
        composable(
            route = Route.ConnectPlatformRoute.route,
            arguments = listOf(
                navArgument("parentId") {
                    // A route string whose parentId segment is not an integer does not match this
                    // argument type.
                    type = NavType.IntType
                }
            )
        ) {
            ConnectPlatformDestination(navController = navController).render(this, it)
        }
        composable(
            route = Route.ProfileRoute.route,
            deepLinks = listOf(
                navDeepLink(ProfileDeepLinkSetup),
                navDeepLink(ProfileSchemeDeepLinkSetup)
            )
        ) {
            ProfileScreenContent(
                navigateTab = navigateTab,
                navController = navController
            ).renderScreen(this, it)
        }
        composable(
            route = Route.SubscriptionRoute.route,
            deepLinks = listOf(
                navDeepLink(SubscriptionDeepLinkSetup),
                navDeepLink(SubscriptionSchemeDeepLinkSetup)
            )
        ) {
            SubscriptionComposable(navigateTab = navigateTab, navController = navController).Content(this, it)
        }
        composable(
            route = Route.PaymentWebviewRoute.route,
            arguments = listOf(
                navArgument("url") {
                    // The payment URL travels as a string route argument, so it has to be encoded
                    // when the route is built.
                    type = NavType.StringType
                }
            )
        ) {
            PaymentUrlComposable(navController).Content(this, it)
        }
        composable(route = Route.ReferralRoute.route) {
            ReferralComposable(navigateTab = navigateTab, navController = navController).Content(this, it)
        }
        composable(route = Route.HistoryRoute.route) {
            HistoryDestination(navigateTab = navigateTab, navController = navController)(this, it)
        }
        composable(
            route = Route.NotificationsRoute.route,
            deepLinks = listOf(navDeepLink { uriPattern = "melrivia://app/notifications" })
        ) {
            NotificationsDestination(navController = navController)(this, it)
        }
        composable(
            route = Route.TicketsRoute.route,
            deepLinks = listOf(
                navDeepLink(TicketsWebDeepLink),
                navDeepLink(TicketsDeepLink)
            )
        ) {
            TicketsTabRouteContent(navigateTab = navigateTab, navController = navController).renderTicketsTab(this, it)
        }
        composable(route = Route.LiveChatRoute.route) {
            LiveChatRouteContent(navController = navController).renderPlaceholder(this, it)
        }
        composable(
            route = Route.TicketDetailRoute.route,
            arguments = listOf(
                navArgument("ticketId") { type = NavType.IntType }
            )
        ) {
            // ticketId is declared as an Int, the same way as parentId above.
            TicketDetailRouteContent(navController = navController).renderTicketDetail(this, it)
        }
        composable(route = Route.SettingsRoute.route) {
            // Settings does not apply theme or font changes itself. It forwards them to the
            // caller's callbacks, which default to doing nothing.
            SettingsScreen(
                userPreferences = userPreferences,
                onThemeChanged = onThemeChanged,
                onFontScaleChanged = onFontScaleChanged,
                onBack = { navController.popBackStack() }
            )
        }
        composable(route = Route.AboutRoute.route) {
            AboutDestination(navController = navController).render(this, it)
        }
        composable(
            route = Route.BotsToolsRoute.route,
            deepLinks = listOf(
                navDeepLink(ToolsWebDeepLink::configureDeepLink),
                navDeepLink(ToolsAppDeepLink::configureDeepLink)
            )
        ) {
            ToolsDestination(navigateTab = navigateTab, navController = navController).render(this, it)
        }
        composable(route = Route.StatsRoute.route) {
            StatsDestination(navigateTab = navigateTab).render(this, it)
        }
        composable(
            route = Route.PaymentResultRoute.route,
            arguments = listOf(
                navArgument("status") { defaultValue = "FAILED" },
                navArgument("trackId") { defaultValue = "" },
                navArgument("amount") { defaultValue = "" },
                navArgument("plan") { defaultValue = "" },
                navArgument("refId") { defaultValue = "" }
            ),
            deepLinks = listOf(
                navDeepLink(PaymentResultDeepLinkSetup),
                navDeepLink(PaymentCallbackDeepLink::configure),
                navDeepLink(PaymentResultDeepLink::configure)
            )
        ) {
            PaymentResultComposable(navController = navController).Content(this, it)
        }
    }
}
