/*
 * Implements the store billing contract as a stand-alone stub: connecting always succeeds at once,
 * support is reported as false, and every purchase attempt fails with a fixed message.
 */
package ir.melrivia.app.payment

import android.app.Activity
import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * پیاده‌سازی پیش‌فرض: پرداخت مستقیم از طریق درگاه زرین‌پال.
 * در این حالت، نیازی به اتصال به دکان (Bazaar/MyKet) نیست.
 */
@Singleton
class DirectBillingService @Inject constructor(
    @ApplicationContext private val context: Context
) : StoreBillingService {

    override fun getStoreName(): String = "direct"
    /**
     * Returns false even though startConnection still reports ready.
     */
    override fun isSupported(): Boolean = false

    override fun startConnection(onReady: () -> Unit, onFailure: (String) -> Unit) {
        // Calls onReady synchronously on the caller's thread, and onFailure is never invoked.
        onReady()
    }

    override fun stopConnection() {}

    override fun purchase(
        activity: Activity,
        sku: String,
        dynamicToken: String?,
        keyId: String?,
        onResult: (BillingResult) -> Unit
    ) {
        // Ignores every argument and answers synchronously with the same Failure, so Success and
        // Cancelled never come from here.
        onResult(BillingResult.Failure("پرداخت مستقیم از طریق درگاه زرین‌پال انجام می‌شود."))
    }
}
