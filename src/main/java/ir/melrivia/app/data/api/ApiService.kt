/*
 * Maps each server endpoint to a suspending Retrofit call. The paths have no leading slash, so
 * Retrofit resolves them against the base URL's path. Reads pass userId as a query parameter,
 * writes mostly send a JSON request DTO, and {id} segments are filled from @Path arguments. Each
 * method returns a Response, so a non-2xx status arrives as a value to inspect rather than an
 * exception, while network failures still throw.
 */
package ir.melrivia.app.data.api

import ir.melrivia.app.data.api.dto.AddRefChannelRequestDto
import ir.melrivia.app.data.api.dto.AddRefChannelResponseDto
import ir.melrivia.app.data.api.dto.AnnouncementResponseDto
import ir.melrivia.app.data.api.dto.ApiResponseDto
import ir.melrivia.app.data.api.dto.AppConfigResponseDto
import ir.melrivia.app.data.api.dto.ApplyDiscountRequestDto
import ir.melrivia.app.data.api.dto.ApplyDiscountResponseDto
import ir.melrivia.app.data.api.dto.AuthResponseDto
import ir.melrivia.app.data.api.dto.ChannelListResponseDto
import ir.melrivia.app.data.api.dto.ChannelMessagesResponseDto
import ir.melrivia.app.data.api.dto.ConnectPlatformRequestDto
import ir.melrivia.app.data.api.dto.ConnectPlatformResponseDto
import ir.melrivia.app.data.api.dto.CreateTicketRequestDto
import ir.melrivia.app.data.api.dto.DeleteScheduledRequestDto
import ir.melrivia.app.data.api.dto.IabInitiateRequestDto
import ir.melrivia.app.data.api.dto.IabInitiateResponseDto
import ir.melrivia.app.data.api.dto.IabVerifyRequestDto
import ir.melrivia.app.data.api.dto.IabVerifyResponseDto
import ir.melrivia.app.data.api.dto.LeaderboardResponseDto
import ir.melrivia.app.data.api.dto.MyReviewResponseDto
import ir.melrivia.app.data.api.dto.NotificationsResponseDto
import ir.melrivia.app.data.api.dto.OtpRequestDto
import ir.melrivia.app.data.api.dto.OtpVerifyDto
import ir.melrivia.app.data.api.dto.PlansResponseDto
import ir.melrivia.app.data.api.dto.PostLogsResponseDto
import ir.melrivia.app.data.api.dto.QuickActivateRequestDto
import ir.melrivia.app.data.api.dto.RefChannelListResponseDto
import ir.melrivia.app.data.api.dto.ReferralStatusResponseDto
import ir.melrivia.app.data.api.dto.ReplyTicketRequestDto
import ir.melrivia.app.data.api.dto.RequestPaymentRequestDto
import ir.melrivia.app.data.api.dto.RequestPaymentResponseDto
import ir.melrivia.app.data.api.dto.RetryPostRequestDto
import ir.melrivia.app.data.api.dto.SchedulePostRequestDto
import ir.melrivia.app.data.api.dto.SchedulePostResponseDto
import ir.melrivia.app.data.api.dto.ScheduledPostsResponseDto
import ir.melrivia.app.data.api.dto.SendPostRequestDto
import ir.melrivia.app.data.api.dto.SendPostResponseDto
import ir.melrivia.app.data.api.dto.SetSourceChannelRequestDto
import ir.melrivia.app.data.api.dto.SubmitReferralRequestDto
import ir.melrivia.app.data.api.dto.SubmitReviewRequestDto
import ir.melrivia.app.data.api.dto.TestChannelRequestDto
import ir.melrivia.app.data.api.dto.TestChannelResponseDto
import ir.melrivia.app.data.api.dto.TicketDetailResponseDto
import ir.melrivia.app.data.api.dto.TicketsResponseDto
import ir.melrivia.app.data.api.dto.ToggleActiveChannelRequestDto
import ir.melrivia.app.data.api.dto.TransactionsResponseDto
import ir.melrivia.app.data.api.dto.UnlinkChannelRequestDto
import ir.melrivia.app.data.api.dto.UpdateProfileRequestDto
import ir.melrivia.app.data.api.dto.UpdateSignatureRequestDto
import ir.melrivia.app.data.api.dto.UploadRequestDto
import ir.melrivia.app.data.api.dto.UploadResponseDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * This call takes no user id, so it can run before sign-in.
     */
    @GET("api/app/config")
    suspend fun getAppConfig(): Response<AppConfigResponseDto>

    /**
     * requestOtp and verifyOtp share AuthResponseDto, which getProfile and updateProfile also use.
     */
    @POST("api/auth/otp")
    suspend fun requestOtp(@Body request: OtpRequestDto): Response<AuthResponseDto>

    @POST("api/auth/verify")
    suspend fun verifyOtp(@Body request: OtpVerifyDto): Response<AuthResponseDto>

    /**
     * The profile comes back in the same AuthResponseDto shape as sign-in.
     */
    @GET("api/profile")
    suspend fun getProfile(@Query("userId") userId: Int): Response<AuthResponseDto>

    @POST("api/profile/update")
    suspend fun updateProfile(@Body request: UpdateProfileRequestDto): Response<AuthResponseDto>

    @GET("api/channels/list")
    suspend fun getChannels(@Query("userId") userId: Int): Response<ChannelListResponseDto>

    /**
     * Linking a connector posts to channels/add. Test, unlink and signature updates each have
     * their own path.
     */
    @POST("api/channels/add")
    suspend fun connectPlatform(@Body request: ConnectPlatformRequestDto): Response<ConnectPlatformResponseDto>

    @POST("api/channels/test")
    suspend fun testPlatformConnection(@Body request: TestChannelRequestDto): Response<TestChannelResponseDto>

    /**
     * With ApiResponseDto<Unit>, only the envelope matters and the payload carries nothing.
     */
    @POST("api/channels/unlink")
    suspend fun unlinkPlatform(@Body request: UnlinkChannelRequestDto): Response<ApiResponseDto<Unit>>

    @POST("api/channels/update-signature")
    suspend fun updateChannelSignature(@Body request: UpdateSignatureRequestDto): Response<ApiResponseDto<Unit>>

    @POST("api/channels/toggle-active")
    suspend fun toggleActiveChannel(@Body request: ToggleActiveChannelRequestDto): Response<ApiResponseDto<Unit>>

    @POST("api/channels/set-source")
    suspend fun setSourceChannel(@Body request: SetSourceChannelRequestDto): Response<ApiResponseDto<Unit>>

    /**
     * This call uses both a path id and a userId query.
     */
    @GET("api/channels/{id}/messages")
    suspend fun getChannelMessages(@Path("id") channelId: Int, @Query("userId") userId: Int): Response<ChannelMessagesResponseDto>

    @POST("api/reference-channels/add")
    suspend fun addReferenceChannel(@Body request: AddRefChannelRequestDto): Response<AddRefChannelResponseDto>

    @GET("api/reference-channels/list")
    suspend fun getReferenceChannels(@Query("userId") userId: Int): Response<RefChannelListResponseDto>

    /**
     * The body is a raw map that serialises to a JSON object with the map's keys. The key names
     * are chosen by the caller and are not checked by the compiler.
     */
    @POST("api/reference-channels/delete")
    suspend fun deleteReferenceChannel(@Body request: Map<String, Int>): Response<ApiResponseDto<Unit>>

    /**
     * The whole file travels as Base64 inside one JSON body, as UriUtils.uriToBase64 prepares it,
     * so the full content is held in memory.
     */
    @POST("api/upload")
    suspend fun uploadMedia(@Body request: UploadRequestDto): Response<UploadResponseDto>

    @POST("api/post/send")
    suspend fun sendPost(@Body request: SendPostRequestDto): Response<SendPostResponseDto>

    @GET("api/post/logs")
    suspend fun getPostLogs(@Query("userId") userId: Int): Response<PostLogsResponseDto>

    /**
     * A retry is sent as a body, not as an id in the path.
     */
    @POST("api/post/retry")
    suspend fun retryPost(@Body request: RetryPostRequestDto): Response<ApiResponseDto<Unit>>

    @POST("api/post/schedule")
    suspend fun schedulePost(@Body request: SchedulePostRequestDto): Response<SchedulePostResponseDto>

    @GET("api/post/scheduled/list")
    suspend fun getScheduledPosts(@Query("userId") userId: Int): Response<ScheduledPostsResponseDto>

    /**
     * Deletion goes through POST with a body, not through DELETE.
     */
    @POST("api/post/scheduled/delete")
    suspend fun deleteScheduledPost(@Body request: DeleteScheduledRequestDto): Response<ApiResponseDto<Unit>>

    @GET("api/notifications")
    suspend fun getNotifications(@Query("userId") userId: Int): Response<NotificationsResponseDto>

    /**
     * This is the only PUT. The id goes in the path and userId in the query, with no body.
     */
    @PUT("api/notifications/{id}/read")
    suspend fun markNotificationAsRead(@Path("id") notificationId: Int, @Query("userId") userId: Int): Response<ApiResponseDto<Unit>>

    /**
     * userId goes only in the query, so the POST has no body.
     */
    @POST("api/notifications/read-all")
    suspend fun markAllNotificationsAsRead(@Query("userId") userId: Int): Response<ApiResponseDto<Unit>>

    /**
     * GET and POST share the path api/tickets. The HTTP method decides whether tickets are listed
     * or one is created.
     */
    @GET("api/tickets")
    suspend fun getTickets(@Query("userId") userId: Int): Response<TicketsResponseDto>

    @POST("api/tickets")
    suspend fun createTicket(@Body request: CreateTicketRequestDto): Response<TicketDetailResponseDto>

    /**
     * The detail response type is shared by createTicket and getLiveChatTicket.
     */
    @GET("api/tickets/{id}")
    suspend fun getTicketDetail(@Path("id") ticketId: Int, @Query("userId") userId: Int): Response<TicketDetailResponseDto>

    /**
     * The ticket id goes in the path and everything else in the reply DTO.
     */
    @POST("api/tickets/{id}/messages")
    suspend fun replyTicket(@Path("id") ticketId: Int, @Body request: ReplyTicketRequestDto): Response<ApiResponseDto<Unit>>

    /**
     * Closing sends userId in the query with no body.
     */
    @POST("api/tickets/{id}/close")
    suspend fun closeTicket(@Path("id") ticketId: Int, @Query("userId") userId: Int): Response<ApiResponseDto<Unit>>

    /**
     * This is the only DELETE in the interface.
     */
    @DELETE("api/tickets/{id}")
    suspend fun deleteTicket(@Path("id") ticketId: Int, @Query("userId") userId: Int): Response<ApiResponseDto<Unit>>

    /**
     * The live chat is read in the same TicketDetailResponseDto shape as a ticket, with no id in
     * the path.
     */
    @GET("api/tickets/live-chat")
    suspend fun getLiveChatTicket(@Query("userId") userId: Int): Response<TicketDetailResponseDto>

    /**
     * This call reuses ReplyTicketRequestDto but takes no path id, unlike replyTicket.
     */
    @POST("api/tickets/live-chat/messages")
    suspend fun sendLiveChatMessage(@Body request: ReplyTicketRequestDto): Response<ApiResponseDto<Unit>>

    /**
     * Plans need no user id.
     */
    @GET("api/payment/plans")
    suspend fun getPlans(): Response<PlansResponseDto>

    @POST("api/payment/request")
    suspend fun requestPayment(@Body request: RequestPaymentRequestDto): Response<RequestPaymentResponseDto>

    /**
     * initiateIabPayment and verifyIabPayment return DTOs that PaymentRepository passes on
     * unchanged.
     */
    @POST("api/payment/iab/initiate")
    suspend fun initiateIabPayment(@Body request: IabInitiateRequestDto): Response<IabInitiateResponseDto>

    @POST("api/payment/iab/verify")
    suspend fun verifyIabPayment(@Body request: IabVerifyRequestDto): Response<IabVerifyResponseDto>

    /**
     * Quick activation posts a body and reads only the Unit envelope.
     */
    @POST("api/payment/quick-activate")
    suspend fun quickActivateSubscription(@Body request: QuickActivateRequestDto): Response<ApiResponseDto<Unit>>

    @GET("api/payment/transactions")
    suspend fun getTransactions(@Query("userId") userId: Int): Response<TransactionsResponseDto>

    /**
     * The discount check is a POST with a body, even though it only reads.
     */
    @POST("api/payment/apply-discount")
    suspend fun applyDiscount(@Body request: ApplyDiscountRequestDto): Response<ApplyDiscountResponseDto>

    @GET("api/referral/status")
    suspend fun getReferralStatus(@Query("userId") userId: Int): Response<ReferralStatusResponseDto>

    @POST("api/referral/submit")
    suspend fun submitReferral(@Body request: SubmitReferralRequestDto): Response<ApiResponseDto<Unit>>

    /**
     * The leaderboard is the same for every user, so it takes no parameters.
     */
    @GET("api/referral/leaderboard")
    suspend fun getReferralLeaderboard(): Response<LeaderboardResponseDto>

    @GET("api/announcement")
    suspend fun getAnnouncement(): Response<AnnouncementResponseDto>

    /**
     * getMyReview and submitReview share the api/reviews prefix. One is a GET filtered by userId,
     * the other a POST with a body.
     */
    @GET("api/reviews/my")
    suspend fun getMyReview(@Query("userId") userId: Int): Response<MyReviewResponseDto>

    @POST("api/reviews")
    suspend fun submitReview(@Body request: SubmitReviewRequestDto): Response<ApiResponseDto<Unit>>
}

