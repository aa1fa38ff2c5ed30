/*
 * Subscription settings: three plan tiers, a payment gateway switch, and discount percentages for
 * longer billing periods.
 */
package ir.melrivia.app.domain.model

data class SubscriptionConfig(
    val paymentGatewayEnabled: Boolean = true,
    val bronze: PlanDetail,
    val silver: PlanDetail,
    val gold: PlanDetail,
    val threeMonthDiscountPercent: Int = 15,
    val yearlyDiscountPercent: Int = 30
)
