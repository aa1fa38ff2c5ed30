/*
 * Holds one plan's settings and derives its price: price is scaled into basePriceToman, then
 * reduced by discountPercent only while isDiscountActive holds.
 */
package ir.melrivia.app.domain.model

import app.util.PersianDateUtils

data class PlanDetail(
    val key: String,
    val name: String,
    val description: String,
    val price: Long,
    val limit: Int,
    val days: Int = 30,
    val features: List<String> = emptyList(),
    val discountPercent: Int = 0,
    val discountExpiry: String? = null,
    val isFeatured: Boolean = false
    ,
    val bazaarSku: String = "",
    val myketSku: String = ""
) {
    /**
     * Values of 10000 or more are divided by 10, so 25000 gives 2500, while 9999 is kept as is.
     */
    val basePriceToman: Long
        get() = if (price >= 10000) price / 10 else price

    val finalMonthlyPriceToman: Long
        get() = if (isDiscountActive) {
            // For example, a base of 2500 at 20 percent gives round(2500 * 0.8) = 2000.
            Math.round(basePriceToman * (1 - (discountPercent / 100.0)))
        } else {
            basePriceToman
        }

    val isDiscountActive: Boolean
        get() {
            if (discountPercent <= 0) return false
            // بررسی تاریخ انقضای تخفیف
            val expiryStr = discountExpiry
            if (expiryStr.isNullOrBlank()) return true
            // An expiry that fails to parse also leaves the discount active.
            val expiryTs = PersianDateUtils.parseTimestamp(expiryStr) ?: return true
            return expiryTs > System.currentTimeMillis()
        }
}
