/*
 * Implements the payment repository on top of ApiService, covering plan listing, transaction
 * history, web-gateway payment requests, quick activation, discount checks, and in-app store
 * purchase setup and verification. Every method follows the same shape: build a request DTO, await
 * the call, then read the body. A call counts as success only when the HTTP status is successful,
 * the body is present, its success flag is true, and any payload that method needs is non-null.
 * Otherwise it returns Failure with the body's error text, sometimes its message, or a fixed
 * fallback. Any exception is turned into Failure, so no method throws to its caller.
 */
package ir.melrivia.app.data.repository

import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.api.dto.ApplyDiscountRequestDto
import ir.melrivia.app.data.api.dto.IabInitiateRequestDto
import ir.melrivia.app.data.api.dto.IabInitiateResponseDto
import ir.melrivia.app.data.api.dto.IabVerifyRequestDto
import ir.melrivia.app.data.api.dto.IabVerifyResponseDto
import ir.melrivia.app.data.api.dto.QuickActivateRequestDto
import ir.melrivia.app.data.api.dto.RequestPaymentRequestDto
import ir.melrivia.app.domain.model.PaymentTransaction
import ir.melrivia.app.domain.model.PlanDetail
import ir.melrivia.app.domain.model.SubscriptionConfig
import domain.PaymentRepository
import app.util.Result2
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance is shared through injection; its only field is the injected ApiService, so
 * concurrent calls share no mutable state here.
 */
@Singleton
class PaymentRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : PaymentRepository {

    /**
     * Builds a SubscriptionConfig with exactly three tiers. A successful body whose plans object
     * is null is still reported as Failure, not as an empty config.
     */
    override suspend fun getPlans(): Result2<SubscriptionConfig> {
        return try {
            val response = apiService.getPlans()
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success && dto.plans != null) {
                val plans = dto.plans
                // These defaults are used per tier when the server sends null features or only
                // blank entries. For example, null gives the default list, ["", " "] filters to
                // empty and gives the default list, and ["A", ""] gives ["A"].
                val defaultBronzeFeatures = listOf(
                    "اتصال ۱ کانال مجزا به شبکه‌های اجتماعی مربوط به خود",
                    "۱۰۰ ارسال روزانه",
                    "پشتیبانی تلگرام و بله",
                    "فرمت‌دهی متون (بولد، ایتالیک، لینک)",
                    "پیست فایل و رسانه",
                    "پیش‌نمایش زنده پیام",
                    "پشتیبانی تیکتی"
                )
                val defaultSilverFeatures = listOf(
                    "اتصال تا ۱۰ کانال مجزا به شبکه‌های اجتماعی مربوط به خودشان",
                    "۵۰۰ ارسال روزانه",
                    "پشتیبانی ۴ پلتفرم",
                    "فرمت‌دهی متون",
                    "زمان‌بندی ارسال پیام",
                    "داشبورد آماری و گزارش عملکرد",
                    "اولویت ارسال بالا",
                    "پشتیبانی آنلاین ۲۴ ساعته"
                )
                val defaultGoldFeatures = listOf(
                    "اتصال نامحدود کانال مجزا به شبکه‌های اجتماعی مربوط به خودشان",
                    "ارسال نامحدود روزانه",
                    "پشتیبانی تمام پلتفرم‌ها + سروش",
                    "زمان‌بندی ارسال پیام",
                    "داشبورد آماری پیشرفته",
                    "دسترسی API اختصاصی",
                    "اولویت ارسال فوری (صف اختصاصی)",
                    "پشتیبانی تلفنی ویژه",
                    "پشتیبانی ۲۴/۷ اختصاصی"
                )

                // Each tier passes price, limit, days, discount percent, discount expiry and
                // featured flag straight from the server. Key and description are fixed here. Name
                // and both store SKUs fall back to built-in values only when the server sends
                // null, not when it sends an empty string.
                val config = SubscriptionConfig(
                    paymentGatewayEnabled = dto.paymentGatewayEnabled,
                    bronze = PlanDetail(
                        key = "bronze",
                        name = plans.bronzeName ?: "اشتراک برنزی",
                        description = "مناسب ادمین‌های تازه‌کار",
                        price = plans.bronzePrice,
                        limit = plans.bronzeLimit,
                        days = plans.bronzeDays,
                        features = plans.bronzeFeatures?.filter { it.isNotBlank() }?.ifEmpty { defaultBronzeFeatures } ?: defaultBronzeFeatures,
                        discountPercent = plans.bronzeDiscountPercent,
                        discountExpiry = plans.bronzeDiscountExpiry,
                        isFeatured = plans.bronzeIsFeatured,
                        bazaarSku = plans.bronzeBazaarSku ?: "cy_bronze_monthly",
                        myketSku = plans.bronzeMyketSku ?: "cy_bronze_monthly"
                    ),
                    silver = PlanDetail(
                        key = "silver",
                        name = plans.silverName ?: "اشتراک نقره‌ای",
                        description = "بهترین انتخاب برای حرفه‌ای‌ها",
                        price = plans.silverPrice,
                        limit = plans.silverLimit,
                        days = plans.silverDays,
                        features = plans.silverFeatures?.filter { it.isNotBlank() }?.ifEmpty { defaultSilverFeatures } ?: defaultSilverFeatures,
                        discountPercent = plans.silverDiscountPercent,
                        discountExpiry = plans.silverDiscountExpiry,
                        isFeatured = plans.silverIsFeatured,
                        bazaarSku = plans.silverBazaarSku ?: "cy_silver_monthly",
                        myketSku = plans.silverMyketSku ?: "cy_silver_monthly"
                    ),
                    gold = PlanDetail(
                        key = "gold",
                        name = plans.goldName ?: "اشتراک طلایی (سازمانی)",
                        description = "ویژه تیم‌ها و سازمان‌ها",
                        price = plans.goldPrice,
                        limit = plans.goldLimit,
                        days = plans.goldDays,
                        features = plans.goldFeatures?.filter { it.isNotBlank() }?.ifEmpty { defaultGoldFeatures } ?: defaultGoldFeatures,
                        discountPercent = plans.goldDiscountPercent,
                        discountExpiry = plans.goldDiscountExpiry,
                        isFeatured = plans.goldIsFeatured,
                        bazaarSku = plans.goldBazaarSku ?: "cy_gold_monthly",
                        myketSku = plans.goldMyketSku ?: "cy_gold_monthly"
                    ),
                    threeMonthDiscountPercent = plans.threeMonthDiscountPercent,
                    yearlyDiscountPercent = plans.yearlyDiscountPercent
                )
                // The three-month and yearly discount percents sit on the config, not on a tier,
                // so they apply across plans.
                Result2.Success(config)
            } else {
                // With no body, the fixed text is used. When the body reports success but plans is
                // null, its error field decides the message, and a null error also falls back to
                // the fixed text.
                Result2.Failure(dto?.error ?: "خطا در دریافت لیست پلن‌ها.")
            }
        } catch (e: Exception) {
            // Catches any Exception thrown by the call or the mapping above. When the exception
            // has no localized message, a fixed text is used instead.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * A successful body with a null transactions list yields Success with an empty list rather
     * than Failure.
     */
    override suspend fun getTransactions(userId: Int): Result2<List<PaymentTransaction>> {
        return try {
            val response = apiService.getTransactions(userId)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success) {
                // Null authority and createdAt become empty strings and a null status becomes
                // pending, so these fields never carry null. Id, amount, plan name, duration and
                // refId are passed through unchanged.
                val list = dto.transactions?.map { txDto ->
                    PaymentTransaction(
                        id = txDto.id,
                        amount = txDto.amount,
                        authority = txDto.authority ?: "",
                        status = txDto.status ?: "pending",
                        planName = txDto.planName,
                        durationDays = txDto.durationDays,
                        refId = txDto.refId,
                        createdAt = txDto.createdAt ?: ""
                    )
                } ?: emptyList()
                Result2.Success(list)
            } else {
                // Only the body's error field is consulted here; its message field is ignored for
                // this call.
                Result2.Failure(dto?.error ?: "خطا در دریافت سابقه تراکنش‌ها.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * The plan id is sent under the request's planName field. The discount code is forwarded as
     * given, including null.
     */
    override suspend fun requestPayment(userId: Int, planId: String, duration: String, discountCode: String?): Result2<Pair<String, String>> {
        return try {
            val requestDto = RequestPaymentRequestDto(userId = userId, planName = planId, duration = duration, discountCode = discountCode)
            val response = apiService.requestPayment(requestDto)
            val dto = response.body()
            // Success requires a payment URL. The pair holds the authority first and the URL
            // second (callers read .second), and the authority may be an empty string.
            if (response.isSuccessful && dto != null && dto.success && dto.paymentUrl != null) {
                Result2.Success(Pair(dto.authority ?: "", dto.paymentUrl))
            } else {
                // A successful body that lacks a payment URL also lands here, reporting its error
                // text or the fixed fallback.
                Result2.Failure(dto?.error ?: "خطا در درخواست درگاه پرداخت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * The request carries only the user id. On success, Unit is returned together with the
     * server's message, which may be null.
     */
    override suspend fun quickActivateSubscription(userId: Int): Result2<Unit> {
        return try {
            val requestDto = QuickActivateRequestDto(userId = userId)
            val response = apiService.quickActivateSubscription(requestDto)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success) {
                Result2.Success(Unit, dto.message)
            } else {
                // Failure text is chosen in order: the body's error, then its message, then a
                // fixed fallback.
                Result2.Failure(dto?.error ?: dto?.message ?: "خطا در فعال‌سازی سریع.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Checks a discount code against a plan name and returns only the percentage. A success flag
     * without a discount object counts as Failure.
     */
    override suspend fun applyDiscount(code: String, planName: String): Result2<Int> {
        return try {
            val requestDto = ApplyDiscountRequestDto(code = code, planName = planName)
            val response = apiService.applyDiscount(requestDto)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success && dto.discount != null) {
                // For example, a body with discount.discountPercent 20 and message "ok" yields
                // Success(20, "ok").
                Result2.Success(dto.discount.discountPercent, dto.message)
            } else {
                Result2.Failure(dto?.error ?: dto?.message ?: "کد تخفیف نامعتبر است.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Unlike the other calls, this returns the whole response DTO on success, so every field the
     * server sent reaches the caller unchanged. As elsewhere, planId goes into the request's
     * planName.
     */
    override suspend fun initiateIabPayment(
        userId: Int,
        planId: String,
        duration: String,
        store: String,
        discountCode: String?
    ): Result2<IabInitiateResponseDto> {
        return try {
            val requestDto = IabInitiateRequestDto(
                userId = userId,
                planName = planId,
                duration = duration,
                store = store,
                discountCode = discountCode
            )
            val response = apiService.initiateIabPayment(requestDto)
            val dto = response.body()
            // No payload field is required beyond the success flag, so a success body with empty
            // store fields is still returned as Success.
            if (response.isSuccessful && dto != null && dto.success) {
                Result2.Success(dto)
            } else {
                Result2.Failure(dto?.error ?: "خطا در آماده‌سازی پرداخت مارکت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Sends the store purchase data (sku, token and optional order id) together with plan,
     * duration and discount code in one request. On success, the whole DTO is returned with its
     * message attached.
     */
    override suspend fun verifyIabPayment(
        userId: Int,
        store: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        planId: String,
        duration: String,
        discountCode: String?
    ): Result2<IabVerifyResponseDto> {
        return try {
            val requestDto = IabVerifyRequestDto(
                userId = userId,
                store = store,
                sku = sku,
                purchaseToken = purchaseToken,
                orderId = orderId,
                planName = planId,
                duration = duration,
                discountCode = discountCode
            )
            val response = apiService.verifyIabPayment(requestDto)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success) {
                Result2.Success(data = dto, message = dto.message)
            } else {
                // Failure text prefers the error field, then message, then a fixed fallback, as in
                // quick activation.
                Result2.Failure(dto?.error ?: dto?.message ?: "خطا در تأیید خرید درون‌برنامه‌ای.")
            }
        } catch (e: Exception) {
            // Exceptions are mapped to Failure exactly as in every other method of this class.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
