/*
 * Declares the backend's Retrofit endpoints as suspend functions, each returning the server's
 * reply wrapped in BaseResponse for a coroutine caller. Retrofit builds the implementation and
 * resolves each relative path against its configured base URL. Query and path values come from
 * annotated parameters, while form, multipart and JSON-body calls differ only in how their
 * arguments are encoded. Paginated lists take page and per_page, and some calls expect arguments
 * prepared elsewhere: handleAdRevenue takes the Base64 output of
 * AdPayloadEncryptor.generatePayload.
 */
package com.example.libHome

import com.example.libHome.bean.AppUpdateInfoBean
import com.example.libHome.bean.BonusHistoryBean
import com.example.libHome.bean.ChannelList
import com.example.libHome.bean.EventInfoBean
import com.example.libHome.bean.EventReportListRequest
import com.example.libHome.bean.FileInfoBean
import com.example.libHome.bean.HomeData
import com.example.libHome.bean.LoginBean
import com.example.libHome.bean.LoginRequest
import com.example.libHome.bean.OrderBean
import com.example.libHome.bean.ProductBean
import com.example.libHome.bean.QiPaoBean
import com.example.libHome.bean.QuestionBean
import com.example.libHome.bean.RechargeHistoryBean
import com.example.libHome.bean.RecommendInfo
import com.example.libHome.bean.RewardAdBean
import com.example.libHome.bean.RewardBean
import com.example.libHome.bean.RewardDayInfo
import com.example.libHome.bean.RewardNumBean
import com.example.libHome.bean.SignInBean
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.UnLockHistoryBean
import com.example.libHome.bean.VideoBean
import com.example.libHome.bean.VideoInfoBean
import com.example.libHome.bean.VideoListBean
import com.example.libHome.bean.VideoLockBean
import com.example.libHome.bean.WatchHistoryBeanItem
import com.example.libHome.bean.WelfareChannelBean
import com.example.libnet.response.BaseResponse
import com.example.uilibrary.bean.SettingBean
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.bean.UserSettingBean
import com.example.uilibrary.bean.VideoAdBean
import java.util.HashMap
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {


    /**
     * Issues a guest login with no request body and returns the session data as LoginBean.
     */
    @POST("api/api_version/authorizations/guest")
    suspend fun guestLogin(): BaseResponse<LoginBean>

    @GET("api/api_version/home")
    suspend fun getHome(@Query("channel_id") key: String?): BaseResponse<List<HomeData>>

    @GET("api/api_version/search/hot")
    suspend fun getHotSearch(): BaseResponse<List<VideoBean>>

    @GET("api/api_version/search/playlets")
    suspend fun searchPlaylets(
        @Query("keyword") key: String?
    ): BaseResponse<List<VideoBean>>

    @GET("api/api_version/home/channel")
    suspend fun getChannels(): BaseResponse<List<ChannelList>>

    @POST("api/api_version/home/recommend/playlets")
    suspend fun getRecommendPlaylets(): BaseResponse<RecommendInfo>

    /**
     * The body is typed Any, so whatever object the caller passes is serialized by the configured
     * converter; the server replies with a plain string.
     */
    @POST("api/api_version/home/recommend/playlets/pick")
    suspend fun pickRecommendPlaylets(@Body map: Any): BaseResponse<String>

    @GET("api/api_version/home/positions/{positon_id}/playlets")
    suspend fun getPositionPlaylets(
        @Path("positon_id") key: String?,
        @Query("page") page: Int
    ): BaseResponse<RecommendInfo>

    @GET("api/api_version/playlets/{playlet_id}/episodes")
    suspend fun getEpisodes(@Path("playlet_id") videoId: String?): BaseResponse<List<VideoListBean>>

    @GET("api/api_version/playlets/{id}")
    suspend fun getPlaylet(@Path("id") videoId: String?): BaseResponse<VideoInfoBean>

    @FormUrlEncoded
    @POST("api/api_version/playlets/{playlet_id}/episodes/{episode_id}")
    suspend fun unlockEpisode(
        @Path("playlet_id") videoId: String?,
        @Path("episode_id") id: String?,
        @Field("unlock_confirmed") auto: Int,
        @Field("watch_ad") watchAd: Int?,
        @Field("ad_revenue_id") adRevenueId: Int?,
    ): BaseResponse<VideoLockBean>

    @GET("api/api_version/view-history")
    suspend fun getViewHistory(): BaseResponse<List<WatchHistoryBeanItem>>

    /**
     * Removal is a POST carrying a JSON body, not a DELETE request.
     */
    @POST("api/api_version/view-history/remove")
    suspend fun removeViewHistory(@Body map: Any): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/api_version/playlet-shelves")
    suspend fun addToShelf(@Field("playlet_id") key: String?): BaseResponse<Any>

    /**
     * Removes one shelf entry by the id in the path; removeShelfItems below removes several
     * through a POST body.
     */
    @DELETE("api/api_version/playlet-shelves/playlets/{id}")
    suspend fun removeShelfItem(@Path("id") id: String?): BaseResponse<Any>

    @POST("api/api_version/playlet-shelves/remove")
    suspend fun removeShelfItems(@Body map: Any): BaseResponse<Any>

    @GET("api/api_version/playlet-shelves")
    suspend fun getShelf(): BaseResponse<List<WatchHistoryBeanItem>>

    /**
     * Page-based list: page selects the page and per_page sets its size. The other transaction
     * lists below follow the same scheme.
     */
    @GET("api/api_version/transactions/orders")
    suspend fun getRechargeHistory(
        @Query("page") page: Int,
        @Query("per_page") per_page: Int
    ): BaseResponse<RechargeHistoryBean>

    @GET("api/api_version/transactions/unlock-records")
    suspend fun getUnlockRecords(
        @Query("page") page: Int,
        @Query("per_page") per_page: Int
    ): BaseResponse<UnLockHistoryBean>

    @GET("api/api_version/transactions/bonus")
    suspend fun getBonusHistory(
        @Query("page") page: Int,
        @Query("per_page") per_page: Int
    ): BaseResponse<BonusHistoryBean>

    /**
     * Reads the user profile from an iaa-scoped route. getUserInfo below reads it from the plain
     * user route, and both map to UserInfoBean.
     */
    @GET("api/api_version/iaa/user")
    suspend fun getIaaUserInfo(): BaseResponse<UserInfoBean>

    @GET("api/api_version/user")
    suspend fun getUserInfo(): BaseResponse<UserInfoBean>

    /**
     * Sends a PUT whose JSON body is any object the caller builds.
     */
    @PUT("api/api_version/user")
    suspend fun updateUser(@Body map: Any): BaseResponse<Any>

    @POST("api/api_version/tasks/ads")
    suspend fun requestRewardAd(): BaseResponse<RewardAdBean>

    @GET("api/api_version/tasks")
    suspend fun getRewardTasks(): BaseResponse<RewardBean>

    /**
     * Multipart upload: the file travels as a part, while type stays a URL query parameter.
     */
    @Multipart
    @POST("api/api_version/images")
    suspend fun uploadImage(
        @Query("type") key:String?,
        @Part file: MultipartBody.Part
    ): BaseResponse<FileInfoBean>

    @FormUrlEncoded
    @POST("api/api_version/tasks/claim")
    suspend fun claimTask(@Field("task") key: String?): BaseResponse<RewardAdBean>


    /**
     * Unlike the other routes, this path starts with a slash, so Retrofit resolves it from the
     * host root and drops any path segment of the base URL.
     */
    @GET("/api/api_version/settings")
    suspend fun getSettings(@Query("profit_model") profit_model: Int?): BaseResponse<SettingBean>

    @GET("api/api_version/subscription/product")
    suspend fun getSubscribeProduct(@Query("from") key: String?): BaseResponse<SubscribeBean>

    @GET("api/api_version/subscription/coin-pack/product")
    suspend fun getCoinPackProduct(@Query("from") key: String?): BaseResponse<SubscribeBean>

    @GET("api/api_version/subscription/coin-pack/is_claim")
    suspend fun getCoinPackClaimInfo(): BaseResponse<RewardDayInfo>

    @POST("api/api_version/orders")
    suspend fun createOrder(@Body map: Any): BaseResponse<OrderBean>

    /**
     * social_type fills the path segment, and the LoginRequest is serialized as the JSON body.
     */
    @POST("api/api_version/socials/{social_type}/authorizations")
    suspend fun authorizeSocial(@Path("social_type") socialType: String?, @Body param: LoginRequest): BaseResponse<LoginBean>

    @GET("api/api_version/pixel/events/webview")
    suspend fun getWebviewEvent(): BaseResponse<EventInfoBean>

    @POST("api/api_version/events")
    suspend fun reportEvents(@Body param: EventReportListRequest): BaseResponse<Any>

    /**
     * Every entry of the map becomes a form field; Retrofit throws if a key or value in it is
     * null.
     */
    @FormUrlEncoded
    @POST("api/api_version/orders/android/callback")
    suspend fun reportAndroidOrderCallback(@FieldMap map: HashMap<String, String>): BaseResponse<Any>

    /**
     * payload must be the Base64 ciphertext from AdPayloadEncryptor.generatePayload; form encoding
     * escapes its +, / and = characters.
     */
    @FormUrlEncoded
    @POST("api/api_version/iaa/events/handleAdRevenue")
    suspend fun handleAdRevenue(@Field("payload") param: String?): BaseResponse<VideoAdBean>

    /**
     * auto_unlock is sent as an integer flag in a form body.
     */
    @FormUrlEncoded
    @POST("api/api_version/user/settings")
    suspend fun updateUserSettings(@Field("auto_unlock") param: Int): BaseResponse<Any>

    @GET("api/api_version/user/settings")
    suspend fun getUserSettings(): BaseResponse<UserSettingBean>

    /**
     * Although it fetches records, this is a form POST; null start or stop values are left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("api/api_version/user/check-in-records")
    suspend fun getCheckInRecords(
        @Field("start") start: String?,
        @Field("stop") stop: String?
    ): BaseResponse<SignInBean>

    @POST("api/api_version/user/check-in")
    suspend fun checkIn(): BaseResponse<Any>

    /**
     * Kotlin default: callers that omit the argument send from=1.
     */
    @GET("api/api_version/activity")
    suspend fun getQiPao(@Query("from") key: Int = 1): BaseResponse<QiPaoBean>

    @POST("api/api_version/tasks/push-notification")
    suspend fun reportPushNotification(): BaseResponse<RewardAdBean>

    @GET("api/api_version/tasks/wait-claim")
    suspend fun getWaitClaimReward(): BaseResponse<RewardNumBean>

    @POST("api/api_version/user/check-in-ad")
    suspend fun checkInWithAd(): BaseResponse<Any>

    @GET("api/api_version/products/hot")
    suspend fun getHotProduct(): BaseResponse<ProductBean>

    @FormUrlEncoded
    @POST("api/api_version/welfare/channels")
    suspend fun getWelfareChannel(@Field("product_id") productId: String?): BaseResponse<WelfareChannelBean>

    @GET("api/api_version/products")
    suspend fun getProducts(): BaseResponse<List<ProductBean>>

    /**
     * The blank line between the annotation and the function changes nothing; the annotation still
     * applies.
     */
    @GET("api/api_version/check-updates")

    suspend fun checkAppUpdate(): BaseResponse<AppUpdateInfoBean>

    @POST("api/api_version/feedback")
    suspend fun submitFeedback(@Body map: Any): BaseResponse<Any>

    @GET("api/api_version/feedback/questions")
    suspend fun getFeedbackQuestions(): BaseResponse<List<QuestionBean>>

    /**
     * Sends DELETE to the user route with no body.
     */
    @DELETE("api/api_version/user")
    suspend fun deleteUser(): BaseResponse<Any>
}
