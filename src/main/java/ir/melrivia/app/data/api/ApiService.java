package ir.melrivia.app.data.api;

import ir.melrivia.app.data.api.dto.AddRefChannelRequestDto;
import ir.melrivia.app.data.api.dto.AddRefChannelResponseDto;
import ir.melrivia.app.data.api.dto.AnnouncementResponseDto;
import ir.melrivia.app.data.api.dto.ApiResponseDto;
import ir.melrivia.app.data.api.dto.AppConfigResponseDto;
import ir.melrivia.app.data.api.dto.ApplyDiscountRequestDto;
import ir.melrivia.app.data.api.dto.ApplyDiscountResponseDto;
import ir.melrivia.app.data.api.dto.AuthResponseDto;
import ir.melrivia.app.data.api.dto.ChannelListResponseDto;
import ir.melrivia.app.data.api.dto.ChannelMessagesResponseDto;
import ir.melrivia.app.data.api.dto.ConnectPlatformRequestDto;
import ir.melrivia.app.data.api.dto.ConnectPlatformResponseDto;
import ir.melrivia.app.data.api.dto.CreateTicketRequestDto;
import ir.melrivia.app.data.api.dto.DeleteScheduledRequestDto;
import ir.melrivia.app.data.api.dto.IabInitiateRequestDto;
import ir.melrivia.app.data.api.dto.IabInitiateResponseDto;
import ir.melrivia.app.data.api.dto.IabVerifyRequestDto;
import ir.melrivia.app.data.api.dto.IabVerifyResponseDto;
import ir.melrivia.app.data.api.dto.LeaderboardResponseDto;
import ir.melrivia.app.data.api.dto.MyReviewResponseDto;
import ir.melrivia.app.data.api.dto.NotificationsResponseDto;
import ir.melrivia.app.data.api.dto.OtpRequestDto;
import ir.melrivia.app.data.api.dto.OtpVerifyDto;
import ir.melrivia.app.data.api.dto.PlansResponseDto;
import ir.melrivia.app.data.api.dto.PostLogsResponseDto;
import ir.melrivia.app.data.api.dto.QuickActivateRequestDto;
import ir.melrivia.app.data.api.dto.RefChannelListResponseDto;
import ir.melrivia.app.data.api.dto.ReferralStatusResponseDto;
import ir.melrivia.app.data.api.dto.ReplyTicketRequestDto;
import ir.melrivia.app.data.api.dto.RequestPaymentRequestDto;
import ir.melrivia.app.data.api.dto.RequestPaymentResponseDto;
import ir.melrivia.app.data.api.dto.RetryPostRequestDto;
import ir.melrivia.app.data.api.dto.SchedulePostRequestDto;
import ir.melrivia.app.data.api.dto.SchedulePostResponseDto;
import ir.melrivia.app.data.api.dto.ScheduledPostsResponseDto;
import ir.melrivia.app.data.api.dto.SendPostRequestDto;
import ir.melrivia.app.data.api.dto.SendPostResponseDto;
import ir.melrivia.app.data.api.dto.SetSourceChannelRequestDto;
import ir.melrivia.app.data.api.dto.SubmitReferralRequestDto;
import ir.melrivia.app.data.api.dto.SubmitReviewRequestDto;
import ir.melrivia.app.data.api.dto.TestChannelRequestDto;
import ir.melrivia.app.data.api.dto.TestChannelResponseDto;
import ir.melrivia.app.data.api.dto.TicketDetailResponseDto;
import ir.melrivia.app.data.api.dto.TicketsResponseDto;
import ir.melrivia.app.data.api.dto.ToggleActiveChannelRequestDto;
import ir.melrivia.app.data.api.dto.TransactionsResponseDto;
import ir.melrivia.app.data.api.dto.UnlinkChannelRequestDto;
import ir.melrivia.app.data.api.dto.UpdateProfileRequestDto;
import ir.melrivia.app.data.api.dto.UpdateSignatureRequestDto;
import ir.melrivia.app.data.api.dto.UploadRequestDto;
import ir.melrivia.app.data.api.dto.UploadResponseDto;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import v1.e0_2;

public interface ApiService {

    @GET("api/app/config")
    Object getAppConfig(Continuation<? super Response<AppConfigResponseDto>> continuation);

    @POST("api/auth/otp")
    Object requestOtp(@Body OtpRequestDto request, Continuation<? super Response<AuthResponseDto>> continuation);

    @POST("api/auth/verify")
    Object verifyOtp(@Body OtpVerifyDto request, Continuation<? super Response<AuthResponseDto>> continuation);

    @GET("api/profile")
    Object getProfile(@Query("userId") int userId, Continuation<? super Response<AuthResponseDto>> continuation);

    @POST("api/profile/update")
    Object updateProfile(@Body UpdateProfileRequestDto request, Continuation<? super Response<AuthResponseDto>> continuation);

    @GET("api/channels/list")
    Object getChannels(@Query("userId") int userId, Continuation<? super Response<ChannelListResponseDto>> continuation);

    @POST("api/channels/add")
    Object connectPlatform(@Body ConnectPlatformRequestDto request, Continuation<? super Response<ConnectPlatformResponseDto>> continuation);

    @POST("api/channels/test")
    Object testPlatformConnection(@Body TestChannelRequestDto request, Continuation<? super Response<TestChannelResponseDto>> continuation);

    @POST("api/channels/unlink")
    Object unlinkPlatform(@Body UnlinkChannelRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @POST("api/channels/update-signature")
    Object updateChannelSignature(@Body UpdateSignatureRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @POST("api/channels/toggle-active")
    Object toggleActiveChannel(@Body ToggleActiveChannelRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @POST("api/channels/set-source")
    Object setSourceChannel(@Body SetSourceChannelRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/channels/{id}/messages")
    Object getChannelMessages(@Path("id") int channelId, @Query("userId") int userId, Continuation<? super Response<ChannelMessagesResponseDto>> continuation);

    @POST("api/reference-channels/add")
    Object addReferenceChannel(@Body AddRefChannelRequestDto request, Continuation<? super Response<AddRefChannelResponseDto>> continuation);

    @GET("api/reference-channels/list")
    Object getReferenceChannels(@Query("userId") int userId, Continuation<? super Response<RefChannelListResponseDto>> continuation);

    @POST("api/reference-channels/delete")
    Object deleteReferenceChannel(@Body Map<String, Integer> request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);
    
    @POST("api/upload")
    Object uploadMedia(@Body UploadRequestDto request, Continuation<? super Response<UploadResponseDto>> continuation);

    @POST("api/post/send")
    Object sendPost(@Body SendPostRequestDto request, Continuation<? super Response<SendPostResponseDto>> continuation);

    @GET("api/post/logs")
    Object getPostLogs(@Query("userId") int userId, Continuation<? super Response<PostLogsResponseDto>> continuation);

    @POST("api/post/retry")
    Object retryPost(@Body RetryPostRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @POST("api/post/schedule")
    Object schedulePost(@Body SchedulePostRequestDto request, Continuation<? super Response<SchedulePostResponseDto>> continuation);

    @GET("api/post/scheduled/list")
    Object getScheduledPosts(@Query("userId") int userId, Continuation<? super Response<ScheduledPostsResponseDto>> continuation);

    @POST("api/post/scheduled/delete")
    Object deleteScheduledPost(@Body DeleteScheduledRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/notifications")
    Object getNotifications(@Query("userId") int userId, Continuation<? super Response<NotificationsResponseDto>> continuation);

    @PUT("api/notifications/{id}/read")
    Object markNotificationAsRead(@Path("id") int notificationId, @Query("userId") int userId, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @POST("api/notifications/read-all")
    Object markAllNotificationsAsRead(@Query("userId") int userId, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/tickets")
    Object getTickets(@Query("userId") int userId, Continuation<? super Response<TicketsResponseDto>> continuation);

    @POST("api/tickets")
    Object createTicket(@Body CreateTicketRequestDto request, Continuation<? super Response<TicketDetailResponseDto>> continuation);

    @GET("api/tickets/{id}")
    Object getTicketDetail(@Path("id") int ticketId, @Query("userId") int userId, Continuation<? super Response<TicketDetailResponseDto>> continuation);

    @POST("api/tickets/{id}/messages")
    Object replyTicket(@Path("id") int ticketId, @Body ReplyTicketRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @POST("api/tickets/{id}/close")
    Object closeTicket(@Path("id") int ticketId, @Query("userId") int userId, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @DELETE("api/tickets/{id}")
    Object deleteTicket(@Path("id") int ticketId, @Query("userId") int userId, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/tickets/live-chat")
    Object getLiveChatTicket(@Query("userId") int userId, Continuation<? super Response<TicketDetailResponseDto>> continuation);

    @POST("api/tickets/live-chat/messages")
    Object sendLiveChatMessage(@Body ReplyTicketRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/payment/plans")
    Object getPlans(Continuation<? super Response<PlansResponseDto>> continuation);

    @POST("api/payment/request")
    Object requestPayment(@Body RequestPaymentRequestDto request, Continuation<? super Response<RequestPaymentResponseDto>> continuation);

    @POST("api/payment/iab/initiate")
    Object initiateIabPayment(@Body IabInitiateRequestDto request, Continuation<? super Response<IabInitiateResponseDto>> continuation);

    @POST("api/payment/iab/verify")
    Object verifyIabPayment(@Body IabVerifyRequestDto request, Continuation<? super Response<IabVerifyResponseDto>> continuation);

    @POST("api/payment/quick-activate")
    Object quickActivateSubscription(@Body QuickActivateRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/payment/transactions")
    Object getTransactions(@Query("userId") int userId, Continuation<? super Response<TransactionsResponseDto>> continuation);

    @POST("api/payment/apply-discount")
    Object applyDiscount(@Body ApplyDiscountRequestDto request, Continuation<? super Response<ApplyDiscountResponseDto>> continuation);

    @GET("api/referral/status")
    Object getReferralStatus(@Query("userId") int userId, Continuation<? super Response<ReferralStatusResponseDto>> continuation);

    @POST("api/referral/submit")
    Object submitReferral(@Body SubmitReferralRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);

    @GET("api/referral/leaderboard")
    Object getReferralLeaderboard(Continuation<? super Response<LeaderboardResponseDto>> continuation);

    @GET("api/announcement")
    Object getAnnouncement(Continuation<? super Response<AnnouncementResponseDto>> continuation);

    @GET("api/reviews/my")
    Object getMyReview(@Query("userId") int userId, Continuation<? super Response<MyReviewResponseDto>> continuation);

    @POST("api/reviews")
    Object submitReview(@Body SubmitReviewRequestDto request, Continuation<? super Response<ApiResponseDto<e0_2>>> continuation);
}
