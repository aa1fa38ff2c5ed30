/*
 * Registers the https payment result link, whose query placeholders use the same five argument
 * names as the callback link.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object PaymentResultDeepLink {
    fun configure(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/payment/result?status={status}&trackId={trackId}&amount={amount}&plan={plan}&refId={refId}"

    }
}
