/*
 * Sets a custom-scheme deep link for payment results whose query placeholders status, trackId,
 * amount, plan and refId fill arguments with the same names.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object PaymentResultDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) = configureDeepLink(navDeepLink)

    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "melrivia://app/payment/result?status={status}&trackId={trackId}&amount={amount}&plan={plan}&refId={refId}"
    }
}
