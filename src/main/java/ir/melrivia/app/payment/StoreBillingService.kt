/*
 * Declares a store-neutral billing contract in which purchase outcomes arrive through a
 * BillingResult callback rather than a return value.
 */
package ir.melrivia.app.payment

import android.app.Activity

/**
 * سرویس مشترک خرید درون‌برنامه‌ای.
 */
interface StoreBillingService {
    fun getStoreName(): String
    fun isSupported(): Boolean

    /**
     * Both callbacks default to no-ops, so callers may ignore the connection outcome.
     */
    fun startConnection(onReady: () -> Unit = {}, onFailure: (String) -> Unit = {})
    fun stopConnection()
    fun purchase(
        activity: Activity,
        sku: String,
        dynamicToken: String? = null,
        keyId: String? = null,
        onResult: (BillingResult) -> Unit
    )
}
