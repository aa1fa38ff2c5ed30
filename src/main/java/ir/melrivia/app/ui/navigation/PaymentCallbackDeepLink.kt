/*
 * Registers the custom-scheme payment callback URI, whose query placeholders become navigation
 * arguments of the same names.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object PaymentCallbackDeepLink {
    fun configure(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "melrivia://app/payment/callback?status={status}&trackId={trackId}&amount={amount}&plan={plan}&refId={refId}"

    }
}
