/*
 * Declares suspending plan and payment calls, each returning a Result2. The in-app pair returns
 * the API's own DTOs rather than domain models, and the verify call repeats the plan, duration and
 * discount that were sent to initiate.
 */
package domain

import app.util.Result2
import ir.melrivia.app.data.api.dto.IabInitiateResponseDto
import ir.melrivia.app.data.api.dto.IabVerifyResponseDto
import ir.melrivia.app.domain.model.PaymentTransaction
import ir.melrivia.app.domain.model.SubscriptionConfig

/**
 * Plans, web-gateway and in-app payments, discounts and transactions.
 */
interface PaymentRepository {
    suspend fun getPlans(): Result2<SubscriptionConfig>
    suspend fun getTransactions(userId: Int): Result2<List<PaymentTransaction>>
    /** Success holds (authority, paymentUrl). */
    suspend fun requestPayment(userId: Int, planId: String, duration: String, discountCode: String?): Result2<Pair<String, String>>
    suspend fun quickActivateSubscription(userId: Int): Result2<Unit>
    /**
     * The code is checked against the plan by name, and success holds an Int.
     */
    suspend fun applyDiscount(code: String, planName: String): Result2<Int>
    /**
     * Success holds IabInitiateResponseDto exactly as the API returns it.
     */
    suspend fun initiateIabPayment(userId: Int, planId: String, duration: String, store: String, discountCode: String?): Result2<IabInitiateResponseDto>
    /**
     * It takes the same planId, duration and discountCode as initiateIabPayment, plus the store's
     * sku and purchaseToken; orderId may be null.
     */
    suspend fun verifyIabPayment(
        userId: Int,
        store: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        planId: String,
        duration: String,
        discountCode: String?
    ): Result2<IabVerifyResponseDto>
}
