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
import repository.PaymentRepository
import util.Result
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every method here returns a Result instead of throwing. Any exception becomes a Failure carrying
 * its localized message, or a generic connection message if that is null.
 */
@Singleton
class PaymentRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : PaymentRepository {

    override suspend fun getPlans(): Result<SubscriptionConfig> {
        return try {
            val response = apiService.getPlans()
            val dto = response.body()
            // A successful reply without a plans object counts as a failure, because every tier
            // below reads from it.
            if (response.isSuccessful && dto != null && dto.success && dto.plans != null) {
                val plans = dto.plans
                // These lists stand in when the server sends no features for a tier or only blank
                // ones. For example, ["", " "] filters to empty, and ifEmpty swaps in the
                // defaults.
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

                // Missing tier names and SKUs fall back to fixed values. Bazaar and Myket get the
                // same fallback SKU for each tier, and descriptions always come from here, never
                // from the server.
                val config = SubscriptionConfig(
                    paymentGatewayEnabled = dto.paymentGatewayEnabled,
                    bronze = PlanDetail(
                        id = "bronze",
                        name = plans.bronzeName ?: "اشتراک برنزی",
                        description = "مناسب ادمین‌های تازه‌کار",
                        price = plans.bronzePrice,
                        limit = plans.bronzeLimit,
                        days = plans.bronzeDays,
                        benefits = plans.bronzeFeatures?.filter { it.isNotBlank() }?.ifEmpty { defaultBronzeFeatures } ?: defaultBronzeFeatures,
                        discountPercent = plans.bronzeDiscountPercent,
                        discountExpiry = plans.bronzeDiscountExpiry,
                        isFeatured = plans.bronzeIsFeatured,
                        bazaarSku = plans.bronzeBazaarSku ?: "cy_bronze_monthly",
                        myketSku = plans.bronzeMyketSku ?: "cy_bronze_monthly"
                    ),
                    silver = PlanDetail(
                        id = "silver",
                        name = plans.silverName ?: "اشتراک نقره‌ای",
                        description = "بهترین انتخاب برای حرفه‌ای‌ها",
                        price = plans.silverPrice,
                        limit = plans.silverLimit,
                        days = plans.silverDays,
                        benefits = plans.silverFeatures?.filter { it.isNotBlank() }?.ifEmpty { defaultSilverFeatures } ?: defaultSilverFeatures,
                        discountPercent = plans.silverDiscountPercent,
                        discountExpiry = plans.silverDiscountExpiry,
                        isFeatured = plans.silverIsFeatured,
                        bazaarSku = plans.silverBazaarSku ?: "cy_silver_monthly",
                        myketSku = plans.silverMyketSku ?: "cy_silver_monthly"
                    ),
                    gold = PlanDetail(
                        id = "gold",
                        name = plans.goldName ?: "اشتراک طلایی (سازمانی)",
                        description = "ویژه تیم‌ها و سازمان‌ها",
                        price = plans.goldPrice,
                        limit = plans.goldLimit,
                        days = plans.goldDays,
                        benefits = plans.goldFeatures?.filter { it.isNotBlank() }?.ifEmpty { defaultGoldFeatures } ?: defaultGoldFeatures,
                        discountPercent = plans.goldDiscountPercent,
                        discountExpiry = plans.goldDiscountExpiry,
                        isFeatured = plans.goldIsFeatured,
                        bazaarSku = plans.goldBazaarSku ?: "cy_gold_monthly",
                        myketSku = plans.goldMyketSku ?: "cy_gold_monthly"
                    ),
                    threeMonthDiscountPercent = plans.threeMonthDiscountPercent,
                    yearlyDiscountPercent = plans.yearlyDiscountPercent
                )
                Result.Success(config)
            } else {
                // Retrofit leaves body() null for non-2xx responses, so a server "error" text
                // reaches the caller only on a 2xx reply whose success flag is false. Otherwise
                // the fixed message is used.
                Result.Failure(dto?.error ?: "خطا در دریافت لیست پلن‌ها.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun getTransactions(page: Int): Result<List<PaymentTransaction>> {
        return try {
            val response = apiService.getTransactions(page)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success) {
                // A null transaction list yields an empty success, not a failure. Missing fields
                // become a "pending" status and empty authority and createdAt strings.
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
                Result.Success(list)
            } else {
                Result.Failure(dto?.error ?: "خطا در دریافت سابقه تراکنش‌ها.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun requestPayment(planId: Int, email: String, mobile: String, description: String): Result<Pair<String, String>> {
        return try {
            val requestDto = RequestPaymentRequestDto(planId = planId, email = email, mobile = mobile, description = description)
            val response = apiService.requestPayment(requestDto)
            val dto = response.body()
            // Success requires a payment URL. The pair holds the URL first and the authority
            // second, and the authority may be an empty string.
            if (response.isSuccessful && dto != null && dto.success && dto.paymentUrl != null) {
                Result.Success(Pair(dto.paymentUrl, dto.authority ?: ""))
            } else {
                Result.Failure(dto?.error ?: "خطا در درخواست درگاه پرداخت.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun quickActivateSubscription(planId: Int): Result<Unit> {
        return try {
            val requestDto = QuickActivateRequestDto(planId = planId)
            val response = apiService.quickActivateSubscription(requestDto)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success) {
                // The server's message is passed with the Unit result so the caller can show it.
                Result.Success(Unit, dto.message)
            } else {
                // The server's error text is preferred, then its message, then the fixed text.
                Result.Failure(dto?.error ?: dto?.message ?: "خطا در فعال‌سازی سریع.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun applyDiscount(code: String, planType: String): Result<Int> {
        return try {
            val requestDto = ApplyDiscountRequestDto(code = code, planType = planType)
            val response = apiService.applyDiscount(requestDto)
            val dto = response.body()
            // Success needs a discount object, and only its percent is returned. The server's
            // message travels alongside it.
            if (response.isSuccessful && dto != null && dto.success && dto.discount != null) {
                Result.Success(dto.discount.discountPercent, dto.message)
            } else {
                Result.Failure(dto?.error ?: dto?.message ?: "کد تخفیف نامعتبر است.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun initiateIabPayment(
        planId: Int,
        sku: String,
        packageName: String,
        orderId: String,
        payload: String
    ): Result<IabInitiateResponseDto> {
        return try {
            val requestDto = IabInitiateRequestDto(
                planId = planId,
                sku = sku,
                packageName = packageName,
                orderId = orderId,
                payload = payload
            )
            val response = apiService.initiateIabPayment(requestDto)
            val dto = response.body()
            // The whole response DTO is handed back, so the caller reads any further fields
            // directly.
            if (response.isSuccessful && dto != null && dto.success) {
                Result.Success(dto)
            } else {
                Result.Failure(dto?.error ?: "خطا در آماده‌سازی پرداخت مارکت.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun verifyIabPayment(
        planId: Int,
        sku: String,
        purchaseToken: String,
        orderId: String,
        packageName: String,
        signature: String,
        payload: String,
        store: String
    ): Result<IabVerifyResponseDto> {
        return try {
            val requestDto = IabVerifyRequestDto(
                planId = planId,
                sku = sku,
                purchaseToken = purchaseToken,
                orderId = orderId,
                packageName = packageName,
                signature = signature,
                payload = payload,
                store = store
            )
            val response = apiService.verifyIabPayment(requestDto)
            val dto = response.body()
            if (response.isSuccessful && dto != null && dto.success) {
                // As with initiation, the caller gets the full DTO, with the server's message
                // attached.
                Result.Success(data = dto, message = dto.message)
            } else {
                Result.Failure(dto?.error ?: dto?.message ?: "خطا در تأیید خرید درون‌برنامه‌ای.")
            }
        } catch (e: Exception) {
            Result.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
