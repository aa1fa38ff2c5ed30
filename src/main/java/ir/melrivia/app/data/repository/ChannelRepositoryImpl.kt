/*
 * Implements the channel repository on top of the HTTP API service. Each method turns its
 * arguments into a request DTO, makes one call (two for the list read), and maps the reply into a
 * Result2 success or a Result2 failure that carries a message. getReferenceChannels fetches
 * reference channels and flat platform channels, attaches each flat channel to the reference
 * channel its parentId names, and keeps the merged list in a short-lived cache keyed by user.
 * Every write the server confirms clears that cache, so the next read goes to the network; the
 * connection test leaves it alone. Each method catches Exception around its network work and
 * returns a failure instead.
 */
package ir.melrivia.app.data.repository

import com.google.gson.JsonParser
import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.api.dto.AddRefChannelRequestDto
import ir.melrivia.app.data.api.dto.ConnectPlatformRequestDto
import ir.melrivia.app.data.api.dto.SetSourceChannelRequestDto
import ir.melrivia.app.data.api.dto.TestChannelRequestDto
import ir.melrivia.app.data.api.dto.ToggleActiveChannelRequestDto
import ir.melrivia.app.data.api.dto.UnlinkChannelRequestDto
import ir.melrivia.app.data.api.dto.UpdateSignatureRequestDto
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.domain.model.ReferenceChannel
import app.util.Result2
import domain.ChannelRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * With this scope annotation the injector hands out one shared instance per component, so the
 * three cache fields below are shared by every caller of this repository.
 */
@Singleton
class ChannelRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : ChannelRepository {

    // 35-second in-memory cache of reference channels
    private var inMemoryChannels: List<ReferenceChannel>? = null
    /** The user whose channels inMemoryChannels holds; another user's call fetches again. */
    private var inMemoryUserId: Int? = null
    /**
     * Wall-clock milliseconds at which the cached list was stored. The initial 0 is never used for
     * a cache hit, because the list starts out null.
     */
    private var lastFetchTime: Long = 0

    /**
     * Success requires a 2xx status, a body whose success flag is true, and a non-null
     * referenceChannel. Optional strings that are null in the reply become empty strings in the
     * domain model.
     */
    override suspend fun addReferenceChannel(userId: Int, name: String, username: String?, description: String?): Result2<ReferenceChannel> {
        return try {
            val dto = AddRefChannelRequestDto(userId, name, username, description)
            val response = apiService.addReferenceChannel(dto)
            if (response.isSuccessful && response.body()?.success == true && response.body()?.referenceChannel != null) {
                // Both non-null assertions hold because the condition above has just checked the
                // body and its referenceChannel.
                val refDto = response.body()!!.referenceChannel!!
                val channel = ReferenceChannel(
                    id = refDto.id,
                    userId = refDto.userId,
                    name = refDto.name,
                    username = refDto.username ?: "",
                    description = refDto.description ?: "",
                    avatarUrl = refDto.avatarUrl ?: "",
                    createdAt = refDto.createdAt ?: ""
                )
                // Only the list is cleared; inMemoryUserId and lastFetchTime keep their values.
                // The null list alone blocks both the fresh-cache hit and the exception fallback
                // in getReferenceChannels.
                inMemoryChannels = null // invalidate cache
                Result2.Success(channel)
            } else {
                // On a non-2xx reply Retrofit leaves body() null, so the fixed default message is
                // used. Unlike connectPlatform, this method does not read the error body.
                val error = response.body()?.error ?: response.body()?.message ?: "خطا در ایجاد کانال مرجع."
                Result2.Failure(error)
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network or conversion error, becomes a failure with
            // its localized message, or a fixed message when that is null.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * All ten arguments go into the request DTO in the order they are declared. The connector in
     * the reply is mapped field by field, and its signature fields are copied without defaults.
     */
    override suspend fun connectPlatform(
        parentId: Int,
        userId: Int,
        platform: String,
        chatId: String,
        token: String?,
        signature: String?,
        signatureEnabled: Boolean,
        signaturePosition: String,
        channelId: Int?,
        name: String?
    ): Result2<PlatformConnector> {
        return try {
            val dto = ConnectPlatformRequestDto(parentId, userId, platform, chatId, token, signature, signatureEnabled, signaturePosition, channelId, name)
            val response = apiService.connectPlatform(dto)
            if (response.isSuccessful && response.body()?.success == true && response.body()?.channel != null) {
                val cDto = response.body()!!.channel!!
                val connector = PlatformConnector(
                    id = cDto.id,
                    parentId = cDto.parentId,
                    userId = cDto.userId,
                    platform = cDto.platform,
                    chatId = cDto.chatId,
                    name = cDto.name ?: "",
                    username = cDto.username ?: "",
                    token = cDto.token ?: "",
                    isActive = cDto.isActive,
                    isForwardSource = cDto.isForwardSource,
                    createdAt = cDto.createdAt ?: "",
                    signature = cDto.signature,
                    signatureEnabled = cDto.signatureEnabled,
                    signaturePosition = cDto.signaturePosition
                )
                inMemoryChannels = null // invalidate cache
                Result2.Success(connector)
            } else {
                // The default message is kept whenever neither the body nor the error body
                // supplies an error or message text.
                var errorMsg = "خطا در اتصال پلتفرم."
                // A non-null body here means the status was 2xx but the server set success to
                // false or sent no channel. Its error field wins over message.
                if (response.body() != null) {
                    errorMsg = response.body()!!.error ?: response.body()!!.message ?: errorMsg
                } else {
                    try {
                        // Reads the raw error stream as a string. The JSON keys are then tried in
                        // the same order as above, error first and then message. For example, a
                        // body of {"message":"x"} gives "x".
                        val rawBody = response.errorBody()?.string()
                        if (!rawBody.isNullOrBlank()) {
                            // If the text is not a JSON object, asJsonObject throws. If a key
                            // holds JSON null, Gson's asString throws. Either exception is caught
                            // below, and the default message stays.
                            val jsonObj = JsonParser.parseString(rawBody).asJsonObject
                            errorMsg = jsonObj.get("error")?.asString ?: jsonObj.get("message")?.asString ?: errorMsg
                        } else {
                            // An empty or blank error body gives a message that includes the HTTP
                            // status code, for example 502.
                            errorMsg = "خطا در ارتباط با سرور (${response.code()})"
                        }
                    } catch (e: Exception) {
                        // ignore parsing error
                    }
                }
                Result2.Failure(errorMsg)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * The request body is a one-entry map with the key referenceChannelId rather than a dedicated
     * DTO.
     */
    override suspend fun deleteReferenceChannel(referenceChannelId: Int): Result2<Unit> {
        return try {
            val dto = mapOf("referenceChannelId" to referenceChannelId)
            val response = apiService.deleteReferenceChannel(dto)
            if (response.isSuccessful && response.body()?.success == true) {
                inMemoryChannels = null // invalidate cache
                Result2.Success(Unit)
            } else {
                val error = response.body()?.error ?: response.body()?.message ?: "خطا در حذف کانال."
                Result2.Failure(error)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun getReferenceChannels(userId: Int): Result2<List<ReferenceChannel>> {
        // This timestamp is used only for the freshness check. The stored fetch time is taken
        // again after the requests finish.
        val now = System.currentTimeMillis()
        // Returns the cached list only if it is non-null, belongs to this user and was stored less
        // than 35 seconds ago.
        // For example, a list stored at t=10_000 ms is served up to t=44_999 and refetched from
        // t=45_000 on.
        if (inMemoryChannels != null && inMemoryUserId == userId && (now - lastFetchTime) < 35_000) {
            return Result2.Success(inMemoryChannels!!)
        }

        return try {
            val response = apiService.getReferenceChannels(userId)
            // Both requests run one after the other. A non-2xx status from either is a failure; a
            // null body from a 2xx answer is treated as an empty list.
            val channelsResponse = apiService.getChannels(userId)
            // A non-2xx status fails the read without touching the cache. Unlike a thrown
            // exception, it does not fall back to a cached list.
            if (!response.isSuccessful || !channelsResponse.isSuccessful) {
                return Result2.Failure("خطا در دریافت لیست کانال‌ها.")
            }

            val refBody = response.body()
            val chansBody = channelsResponse.body()

            // Parse flat channels
            val flatChannels = (chansBody?.channels ?: emptyList()).map { cDto ->
                PlatformConnector(
                    id = cDto.id,
                    parentId = cDto.parentId,
                    userId = cDto.userId,
                    platform = cDto.platform,
                    chatId = cDto.chatId,
                    name = cDto.name ?: "",
                    username = cDto.username ?: "",
                    token = cDto.token ?: "",
                    isActive = cDto.isActive,
                    isForwardSource = cDto.isForwardSource,
                    createdAt = cDto.createdAt ?: "",
                    signature = cDto.signature,
                    signatureEnabled = cDto.signatureEnabled,
                    signaturePosition = cDto.signaturePosition
                )
            }

            // Parse nested reference channels
            val referenceChannels = refBody?.referenceChannels?.map { refDto ->
                val nested = (refDto.connectors ?: emptyList()).map { cDto ->
                    PlatformConnector(
                        id = cDto.id,
                        parentId = cDto.parentId,
                        userId = cDto.userId,
                        platform = cDto.platform,
                        chatId = cDto.chatId,
                        name = cDto.name ?: "",
                        username = cDto.username ?: "",
                        token = cDto.token ?: "",
                        isActive = cDto.isActive,
                        isForwardSource = cDto.isForwardSource,
                        createdAt = cDto.createdAt ?: "",
                        signature = cDto.signature,
                        signatureEnabled = cDto.signatureEnabled,
                        signaturePosition = cDto.signaturePosition
                    )
                }
                // Add any flat channels matching this parentId
                val matchingFlat = flatChannels.filter { it.parentId == refDto.id }
                // distinctBy keeps the first element for each id, so a nested connector wins over
                // a flat copy with the same id. For example, nested ids [5, 7] plus flat ids [7,
                // 9] give [5, 7 (nested), 9].
                val allConnectors = (nested + matchingFlat).distinctBy { it.id }

                ReferenceChannel(
                    id = refDto.id,
                    userId = refDto.userId,
                    name = refDto.name,
                    username = refDto.username ?: "",
                    description = refDto.description ?: "",
                    avatarUrl = refDto.avatarUrl ?: "",
                    connectors = allConnectors,
                    createdAt = refDto.createdAt ?: ""
                )
            }?.toMutableList() ?: mutableListOf()

            // Add orphan flat channels (parentId matching no reference channel) to a virtual default channel
            val matchedParentIds = referenceChannels.map { it.id }.toSet()
            // A flat channel is an orphan when its parentId matches the id of no returned
            // reference channel. That includes every flat channel when the reference list is
            // empty.
            val orphanFlats = flatChannels.filter { it.parentId !in matchedParentIds }
            if (orphanFlats.isNotEmpty()) {
                if (referenceChannels.isEmpty()) {
                    // The placeholder takes the first orphan's parentId when it is positive, and 1
                    // otherwise. For example, orphan parentIds [0, 4] give id 1, and [4, 0] give
                    // id 4.
                    val dummyId = orphanFlats.firstOrNull()?.parentId?.takeIf { it > 0 } ?: 1
                    referenceChannels.add(
                        ReferenceChannel(
                            id = dummyId,
                            userId = userId,
                            name = "کانال اصلی",
                            username = "",
                            description = "کانال‌های متصل شده",
                            avatarUrl = "",
                            connectors = orphanFlats,
                            createdAt = ""
                        )
                    )
                } else {
                    // When reference channels exist, all orphans are merged into the first one.
                    // Ids already present there are kept and not duplicated.
                    val first = referenceChannels[0]
                    val updatedConnectors = (first.connectors + orphanFlats).distinctBy { it.id }
                    // The list holds immutable values, so the first element is replaced with a
                    // copy that carries the merged connectors.
                    referenceChannels[0] = first.copy(connectors = updatedConnectors)
                }
            }

            inMemoryChannels = referenceChannels
            inMemoryUserId = userId
            // The time is stamped after both requests complete, so the freshness window counts
            // from the end of the fetch.
            lastFetchTime = System.currentTimeMillis()
            Result2.Success(referenceChannels)
        } catch (e: Exception) {
            // When the fetch throws, this user's cached list is returned however old it is. After a
            // write has cleared the cache, or for another user, the call reports the failure instead.
            if (inMemoryChannels != null && inMemoryUserId == userId) {
                Result2.Success(inMemoryChannels!!)
            } else {
                Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
            }
        }
    }

    /**
     * Follows the same error-message order as connectPlatform: body fields, then the JSON error
     * body, then a message with the status code, then the default.
     */
    override suspend fun setSourceChannel(channelId: Int, isSource: Boolean): Result2<Unit> {
        return try {
            val dto = SetSourceChannelRequestDto(channelId, isSource)
            val response = apiService.setSourceChannel(dto)
            if (response.isSuccessful && response.body()?.success == true) {
                inMemoryChannels = null // invalidate cache
                Result2.Success(Unit)
            } else {
                var errorMsg = "خطا در بروزرسانی منبع."
                if (response.body() != null) {
                    errorMsg = response.body()!!.error ?: response.body()!!.message ?: errorMsg
                } else {
                    try {
                        val rawBody = response.errorBody()?.string()
                        if (!rawBody.isNullOrBlank()) {
                            val jsonObj = JsonParser.parseString(rawBody).asJsonObject
                            errorMsg = jsonObj.get("error")?.asString ?: jsonObj.get("message")?.asString ?: errorMsg
                        } else {
                            errorMsg = "خطا در بروزرسانی منبع (${response.code()})"
                        }
                    } catch (e: Exception) {}
                }
                Result2.Failure(errorMsg)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * No cache is cleared here, because a test does not change any stored channel.
     */
    override suspend fun testPlatformConnection(platform: String, chatId: String, token: String?): Result2<String> {
        return try {
            val dto = TestChannelRequestDto(platform, chatId, token)
            val response = apiService.testPlatformConnection(dto)
            if (response.isSuccessful && response.body()?.success == true) {
                // The chat id resolved by the server is preferred. If it is missing, the chatId
                // that was sent is returned.
                val resolvedId = response.body()?.resolvedChatId ?: chatId
                val message = response.body()?.message ?: "اتصال موفقیت‌آمیز بود."
                // The server's message, or a fixed success message, is returned next to the id.
                Result2.Success(resolvedId, message)
            } else {
                var errorMsg = "تست اتصال ناموفق بود."
                if (response.body() != null) {
                    errorMsg = response.body()!!.error ?: response.body()!!.message ?: errorMsg
                } else {
                    try {
                        val rawBody = response.errorBody()?.string()
                        if (!rawBody.isNullOrBlank()) {
                            val jsonObj = JsonParser.parseString(rawBody).asJsonObject
                            errorMsg = jsonObj.get("error")?.asString ?: jsonObj.get("message")?.asString ?: errorMsg
                        } else {
                            errorMsg = "خطا در بررسی اتصال (${response.code()})"
                        }
                    } catch (e: Exception) {}
                }
                Result2.Failure(errorMsg)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Success requires a 2xx status and a true success flag. Failure takes the body's error, then
     * its message, then a fixed text.
     */
    override suspend fun toggleActiveChannel(channelId: Int, isActive: Boolean): Result2<Unit> {
        return try {
            val dto = ToggleActiveChannelRequestDto(channelId, isActive)
            val response = apiService.toggleActiveChannel(dto)
            if (response.isSuccessful && response.body()?.success == true) {
                inMemoryChannels = null // invalidate cache
                Result2.Success(Unit)
            } else {
                val error = response.body()?.error ?: response.body()?.message ?: "خطا در وضعیت فعال‌سازی."
                Result2.Failure(error)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * channelId is sent as given, even when it is null. A confirmed unlink clears the cached list.
     */
    override suspend fun unlinkPlatform(parentId: Int, platform: String, channelId: Int?): Result2<Unit> {
        return try {
            val dto = UnlinkChannelRequestDto(parentId, platform, channelId)
            val response = apiService.unlinkPlatform(dto)
            if (response.isSuccessful && response.body()?.success == true) {
                inMemoryChannels = null // invalidate cache
                Result2.Success(Unit)
            } else {
                val error = response.body()?.error ?: response.body()?.message ?: "خطا در قطع اتصال پلتفرم."
                Result2.Failure(error)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * The signature may be null and is sent as is, together with the enabled flag and the position
     * string. A confirmed update clears the cached list.
     */
    override suspend fun updateSignature(channelId: Int, signature: String?, enabled: Boolean, position: String): Result2<Unit> {
        return try {
            val dto = UpdateSignatureRequestDto(channelId, signature, enabled, position)
            val response = apiService.updateChannelSignature(dto)
            if (response.isSuccessful && response.body()?.success == true) {
                inMemoryChannels = null // invalidate cache
                Result2.Success(Unit)
            } else {
                val error = response.body()?.error ?: response.body()?.message ?: "خطا در ذخیره امضای پیام‌رسان."
                Result2.Failure(error)
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
