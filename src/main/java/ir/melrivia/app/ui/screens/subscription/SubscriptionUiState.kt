/*
 * Immutable state for the subscription screen. The list builder reads user, config,
 * selectedDuration, isLoading and errorMessage from it to decide which items to show.
 */
package ir.melrivia.app.ui.screens.subscription

import ir.melrivia.app.domain.model.PaymentTransaction
import ir.melrivia.app.domain.model.PlanDetail
import ir.melrivia.app.domain.model.SubscriptionConfig
import ir.melrivia.app.domain.model.User

/**
 * The defaults describe an empty screen: no config, not loading and duration "1m", which gets no
 * duration discount.
 */
data class SubscriptionUiState(
    val user: User? = null,
    val config: SubscriptionConfig? = null,
    val selectedDuration: String = "1m",
    val selectedPlanForInvoice: PlanDetail? = null,
    val discountCode: String = "",
    val discountPercent: Int = 0,
    val isLoading: Boolean = false,
    val isPaymentRequesting: Boolean = false,
    val errorMessage: String? = null,
    val paymentUrl: String? = null,
    val paymentSuccess: Boolean? = null,
    val transactions: List<PaymentTransaction>? = null,
    val storeBillingSupported: Boolean = false,
    val storeName: String = "direct"
)
