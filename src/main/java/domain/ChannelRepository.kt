/*
 * Declares the suspending channel operations, each returning its value wrapped in a Result2.
 * Connectors are linked under a parent channel by platform name, so the calls that change one
 * connector are keyed by a channel id, or by parentId with platform.
 */
package domain

import app.util.Result2
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Reference channels and the messenger connectors linked under them.
 */
interface ChannelRepository {
    suspend fun getReferenceChannels(userId: Int): Result2<List<ReferenceChannel>>
    suspend fun addReferenceChannel(userId: Int, name: String, username: String?, description: String?): Result2<ReferenceChannel>
    suspend fun deleteReferenceChannel(referenceChannelId: Int): Result2<Unit>
    /**
     * The connector is placed under parentId. Token, signature, channelId and name may be null,
     * while signatureEnabled and signaturePosition must always be given.
     */
    suspend fun connectPlatform(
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
    ): Result2<PlatformConnector>
    /**
     * It needs only the platform, chatId and token, with no channel ids, so a connection can be
     * checked before connectPlatform links it.
     */
    suspend fun testPlatformConnection(platform: String, chatId: String, token: String?): Result2<String>
    suspend fun setSourceChannel(channelId: Int, isSource: Boolean): Result2<Unit>
    suspend fun toggleActiveChannel(channelId: Int, isActive: Boolean): Result2<Unit>
    /**
     * The connector is found by parentId and platform, with channelId optional.
     */
    suspend fun unlinkPlatform(parentId: Int, platform: String, channelId: Int?): Result2<Unit>
    suspend fun updateSignature(channelId: Int, signature: String?, enabled: Boolean, position: String): Result2<Unit>
}
