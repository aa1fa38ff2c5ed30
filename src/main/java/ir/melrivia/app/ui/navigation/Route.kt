/*
 * Each destination is a singleton whose route string is the pattern registered with the navigation
 * host. Destinations with path placeholders also offer a helper that builds a concrete path for
 * navigate().
 */
package ir.melrivia.app.ui.navigation

import android.net.Uri

sealed class Route(val route: String) {
    object SplashRoute : Route("splash")
    object OnboardingRoute : Route("onboarding")
    object AuthRoute : Route("auth")
    object RegisterProfileRoute : Route("register_profile")
    object DashboardRoute : Route("dashboard")
    object AboutRoute : Route("about")
    object ProfileRoute : Route("profile")
    object NotificationsRoute : Route("notifications")
    object SettingsRoute : Route("settings")
    object ComposerRoute : Route("composer")
    object ChannelsRoute : Route("channels")
    object HistoryRoute : Route("history")
    object ChatRoomsRoute : Route("chat_rooms")
    object StatsRoute : Route("stats")
    object ScheduleRoute : Route("schedule")
    object LiveChatRoute : Route("live_chat")
    object AutoForwardRoute : Route("auto_forward")
    object ReferralRoute : Route("referral")
    object BotsToolsRoute : Route("bots_tools")
    object SubscriptionRoute : Route("subscription")
    object PaymentWebviewRoute : Route("payment_webview/{url}") {
        /**
         * Uri.encode turns characters such as '/' into '%2F', so the whole URL stays inside the
         * single {url} segment instead of splitting into extra path segments.
         */
        fun paymentWebviewPath(url: String): String = "payment_webview/${Uri.encode(url)}"
    }
    /**
     * All five values go in the query string instead of the path.
     */
    object PaymentResultRoute : Route("payment_result?status={status}&trackId={trackId}&amount={amount}&plan={plan}&refId={refId}")
    object ConnectPlatformRoute : Route("connect_platform/{parentId}") {
        /**
         * Integers need no encoding; for example, parentId 7 gives connect_platform/7.
         */
        fun connectPlatformPath(parentId: Int): String = "connect_platform/$parentId"
    }
    object TicketsRoute : Route("tickets")
    object AddRefChannelRoute : Route("add_ref_channel")
    object TicketDetailRoute : Route("ticket_detail/{ticketId}") {
        /**
         * Fills {ticketId}; for example, ticket 42 gives ticket_detail/42, which
         * TicketDetailRouteContent reads back with getInt("ticketId").
         */
        fun ticketDetailPath(ticketId: Int): String {
            return "ticket_detail/$ticketId"
        }
    }
}
