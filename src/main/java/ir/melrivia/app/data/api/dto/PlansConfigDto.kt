/*
 * Holds a pricing and plan configuration for three subscription tiers (bronze, silver, gold) read
 * from JSON through Gson annotations. Each tier uses the same ten fields under its own prefix:
 * name, price, limit, day count, feature list, discount percent and expiry, a featured flag, and
 * two store SKUs. Two percentages for longer periods follow the tiers. No logic here combines
 * these values.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class PlansConfigDto(
    @SerializedName("bronzeName")               val bronzeName: String?    = "برنزی",
    @SerializedName("bronzePrice")              val bronzePrice: Long      = 1_990_000,
    @SerializedName("bronzeLimit")              val bronzeLimit: Int       = 1,
    @SerializedName("bronzeDays")               val bronzeDays: Int        = 30,
    @SerializedName("bronzeFeatures")           val bronzeFeatures: List<String>? = null,
    @SerializedName("bronzeDiscountPercent")    val bronzeDiscountPercent: Int    = 0,
    @SerializedName("bronzeDiscountExpiry")     val bronzeDiscountExpiry: String? = null,
    @SerializedName("bronzeIsFeatured")         val bronzeIsFeatured: Boolean     = false,
    @SerializedName("bronzeBazaarSku")          val bronzeBazaarSku: String?      = "cy_bronze_monthly",
    @SerializedName("bronzeMyketSku")           val bronzeMyketSku: String?       = "cy_bronze_monthly",

    @SerializedName("silverName")               val silverName: String?    = "نقره‌ای",
    @SerializedName("silverPrice")              val silverPrice: Long      = 3_990_000,
    @SerializedName("silverLimit")              val silverLimit: Int       = 10,
    @SerializedName("silverDays")               val silverDays: Int        = 30,
    @SerializedName("silverFeatures")           val silverFeatures: List<String>? = null,
    @SerializedName("silverDiscountPercent")    val silverDiscountPercent: Int    = 40,
    @SerializedName("silverDiscountExpiry")     val silverDiscountExpiry: String? = null,
    @SerializedName("silverIsFeatured")         val silverIsFeatured: Boolean     = true,
    @SerializedName("silverBazaarSku")          val silverBazaarSku: String?      = "cy_silver_monthly",
    @SerializedName("silverMyketSku")           val silverMyketSku: String?       = "cy_silver_monthly",

    @SerializedName("goldName")                 val goldName: String?      = "طلایی (سازمانی)",
    @SerializedName("goldPrice")                val goldPrice: Long        = 5_900_000,
    @SerializedName("goldLimit")                val goldLimit: Int         = 999,
    @SerializedName("goldDays")                 val goldDays: Int          = 30,
    @SerializedName("goldFeatures")             val goldFeatures: List<String>? = null,
    @SerializedName("goldDiscountPercent")      val goldDiscountPercent: Int    = 0,
    @SerializedName("goldDiscountExpiry")       val goldDiscountExpiry: String? = null,
    @SerializedName("goldIsFeatured")           val goldIsFeatured: Boolean     = false,
    @SerializedName("goldBazaarSku")            val goldBazaarSku: String?      = "cy_gold_monthly",
    @SerializedName("goldMyketSku")             val goldMyketSku: String?       = "cy_gold_monthly",

    @SerializedName("threeMonthDiscountPercent") val threeMonthDiscountPercent: Int = 15,
    @SerializedName("yearlyDiscountPercent")     val yearlyDiscountPercent: Int     = 30,
)
