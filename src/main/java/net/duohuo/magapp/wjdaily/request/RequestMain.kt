/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to one request, and
 * Retrofit builds its query, headers and body from the annotated arguments. Relative paths resolve
 * against the base URL of the Retrofit instance that creates this interface, while methods with
 * absolute URLs go to other hosts. All methods but getTokenSync are suspend functions returning
 * Response, so an HTTP error status arrives as a non-successful Response rather than an exception.
 * Paged lists share a pageno/length pair, where pageno is always sent and a null length is left
 * out.
 */
package net.duohuo.magapp.wjdaily.request

import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.AttentionInfo
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.GoodInfo
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.LiveAccessToken
import net.duohuo.magapp.wjdaily.LiveInfo
import net.duohuo.magapp.wjdaily.LiveToken
import net.duohuo.magapp.wjdaily.LoginDataInfo
import net.duohuo.magapp.wjdaily.MessageCenterInfo
import net.duohuo.magapp.wjdaily.MobGetPhoneResult
import net.duohuo.magapp.wjdaily.NewsDetailInfo
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.OtherAppToken
import net.duohuo.magapp.wjdaily.OtherAppTokenInfo
import net.duohuo.magapp.wjdaily.PayOrderInfo
import net.duohuo.magapp.wjdaily.PayResultInfo
import net.duohuo.magapp.wjdaily.ScoreRecord
import net.duohuo.magapp.wjdaily.UpdateInfo
import net.duohuo.magapp.wjdaily.UserCntInfo
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.WeatherData
import net.duohuo.magapp.wjdaily.WeekSignData
import net.duohuo.magapp.wjdaily.WjNoInfo
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RequestMain {
    /**
     * Takes no arguments, so the request carries only what the shared client adds; the reply wraps
     * an OtherAppToken.
     */
    @POST("oauth/thirdtoken")
    suspend fun getOtherToken(): Response<JKRestResult<OtherAppToken>>

    /**
     * The absolute URL overrides the base URL. token goes into the Authorization header exactly as
     * given, so any scheme prefix must already be part of the string.
     */
    @POST("https://user.cm.jstv.com/outerservice/idverify/token")
    suspend fun getJsToken(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Response<JKRestResult<OtherAppTokenInfo>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null accessId sends only
     * accessKey.
     */
    @GET("https://openapi.v1.guangdianyun.tv/openapi/v1/user/access_token")
    suspend fun getLiveAccessToken(
        @Query("accessId") accessId: String?,
        @Query("accessKey") accessKey: String,
    ): Response<JKRestResult<LiveAccessToken>>

    /**
     * The token travels in a header literally named token, not in Authorization, and the caller
     * builds the RequestBody with its content type.
     */
    @POST("https://openapi.v1.guangdianyun.tv/openapi/v1/client/user/login")
    suspend fun getLiveToken(
        @Header("token") token: String,
        @Body body: RequestBody,
    ): Response<JKRestResult<LiveToken>>

    /**
     * Each map entry becomes one header or one query parameter. The same endpoint is also declared
     * below as getTokenSync for code that cannot suspend.
     */
    @POST("oauth/token")
    suspend fun getToken(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
    ): Response<JKRestResult<AppToken>>

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and a Call runs only once,
     * so retries need clone(). execute() blocks its thread, which Android forbids on the main
     * thread.
     */
    @POST("oauth/token")
    fun getTokenSync(
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
    ): Call<JKRestResult<AppToken>>

    /**
     * Unlike the app's own endpoints, the reply is MobGetPhoneResult itself, not wrapped in
     * JKRestResult.
     */
    @POST("http://identify.verify.mob.com/auth/auth/sdkClientFreeLogin")
    suspend fun getPhoneByAuthInfo(@Body body: RequestBody): Response<MobGetPhoneResult>

    /**
     * A POST with no body: the phone number travels only in the query string.
     */
    @POST("pubUserLogin/smscode")
    suspend fun getSmsCode(@Query("phone") phonenum: String): Response<JKRestResult<String>>

    @POST("pubUserLogin/saveToken")
    suspend fun saveToken(
        @Query("phonetoken") phonetoken: String,
        @Query("phonetype") phonetype: String,
        @Query("factory") factory: String,
    ): Response<JKRestResult<String>>

    /**
     * The three phone fields are always sent, while res, phone and smscode are dropped when null.
     * This method does not check which of those combinations is valid.
     */
    @POST("pubUserLogin/login")
    suspend fun login(
        @Query("res") res: String?,
        @Query("phonetoken") phonetoken: String,
        @Query("phonetype") phonetype: String,
        @Query("factory") factory: String,
        @Query("phone") phonenum: String?,
        @Query("smscode") smscode: String?,
    ): Response<JKRestResult<LoginDataInfo>>

    @GET("pubUserLogin/getPubUserAPP")
    suspend fun getAppUserInfo(): Response<JKRestResult<UserInfo>>

    /**
     * Only the non-null fields are sent, so passing just a nickname yields a query with nickname
     * alone.
     */
    @POST("pubUserLogin/saveUserInfo")
    suspend fun modifyUserInfo(
        @Query("nickname") nickname: String?,
        @Query("area") area: String?,
        @Query("imgurl") imgurl: String?,
    ): Response<JKRestResult<String>>

    /**
     * The reply is a list, so callers choose which UpdateInfo entry applies.
     */
    @GET("version/getVersion")
    suspend fun checkVersion(): Response<JKRestResult<List<UpdateInfo>>>

    @POST("pubUserLogin/removePubUser")
    suspend fun removePubser(): Response<JKRestResult<String>>

    @POST("pubUserLogin/bindRegcode")
    suspend fun bindRegCode(@Query("regcode") regcode: String): Response<JKRestResult<String>>

    /**
     * The fixed thum=1&ispress=1 stays in the URL and type is appended after it
     * (…&ispress=1&type=x), or left out when null. The MultipartBody is sent whole as the body,
     * together with its boundary-bearing content type.
     */
    @POST("https://api.example:9907/UploadImageServlet?thum=1&ispress=1")
    suspend fun uploadImage(
        @Body body: MultipartBody,
        @Query("type") type: String?
    ): Response<JKRestResult<Map<String, String>>>

    /**
     * With all defaults this sends no query parameters.
     */
    @GET("dic/getDic")
    suspend fun getNewsDic(
        @Query("pid") pid: String? = null,
        @Query("rootid") rootid: String? = null,
        @Query("isapp") isapp: String? = null,
        @Query("guid") guid: String? = null,
    ): Response<JKRestResult<List<NewsTypeInfo>>>


    /**
     * pageno is a non-null Int and always goes into the query. itemid and length are left out when
     * null.
     */
    @GET("audio/getDic")
    suspend fun getAudioDic(
        @Query("itemid") itemid: String?,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<NewsTypeInfo>>>

    /**
     * Like getAudioDic, but with an extra pid that is also dropped when null.
     */
    @GET("video/getDic")
    suspend fun getVideoDic(
        @Query("itemid") itemid: String?,
        @Query("pid") pid: String?,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<NewsTypeInfo>>>

    @GET("newsCollect/getQueryList")
    suspend fun getCollectList(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<NewsInfo>>>

    @POST("newsCollect/delete")
    suspend fun delCollect(@Query("newsid") newsid: String): Response<JKRestResult<String>>

    @POST("newsCollect/save")
    suspend fun addCollect(@Query("newsid") newsid: String): Response<JKRestResult<String>>

    @GET("attention/getQueryList")
    suspend fun getAttentionList(
        @Query("pageno") pageno: Int,
        @Query("itemid") itemid: String?,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<AttentionInfo>>>

    @GET("broadcast/getBroadcast")
    suspend fun getLiveList(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<LiveInfo>>>

    /**
     * adduser is optional and is left out when null; newsid and pageno are always sent.
     */
    @GET("comment/getCommentIndex")
    suspend fun getCommentIndexList(
        @Query("newsid") newsid: String,
        @Query("adduser") adduser: String?,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<CommentIndex>>>

    /**
     * Pages the replies under one comment, keyed by commentid rather than newsid, and returns the
     * same CommentIndex type as top-level comments.
     */
    @GET("commentReply/getCommentReplyIndex")
    suspend fun getCommentReplyIndex(
        @Query("commentid") commentid: String,
        @Query("adduser") adduser: String?,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<CommentIndex>>>

    @POST("comment/addComment")
    suspend fun addComment(
        @Query("comment") comment: String,
        @Query("newsid") newsid: String,
    ): Response<JKRestResult<String>>

    /**
     * precomment is the only optional argument and is left out when null.
     */
    @POST("commentReply/addCommentReply")
    suspend fun addCommentReply(
        @Query("commentid") commentid: String,
        @Query("newsid") newsid: String,
        @Query("comment") comment: String,
        @Query("precomment") precomment: String?,
    ): Response<JKRestResult<String>>

    /**
     * status is a non-null Int, so it is always part of the request.
     */
    @POST("comment/delComment")
    suspend fun delComment(
        @Query("id") id: String,
        @Query("newsid") newsid: String,
        @Query("status") status: Int,
    ): Response<JKRestResult<String>>

    /**
     * Unlike delComment, this also needs the parent commentid.
     */
    @POST("commentReply/delComment")
    suspend fun delCommentReply(
        @Query("id") id: String,
        @Query("newsid") newsid: String,
        @Query("commentid") commentid: String,
        @Query("status") status: Int,
    ): Response<JKRestResult<String>>

    @GET("comment/queryCommentByUser")
    suspend fun getCommentNewsList(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<NewsInfo>>>

    @GET("msgCenter/getQueryList")
    suspend fun getMsgCenter(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<MessageCenterInfo>>>

    /**
     * type selects one category of messages; the same string key is used by setMsgCenterRead and
     * deleteMsgCenter.
     */
    @GET("msgCenter/getQueryListByType")
    suspend fun getMsgCenterDetail(
        @Query("type") type: String,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<MessageCenterInfo>>>

    @POST("msgCenter/saveMsgCenterRead")
    suspend fun setMsgCenterRead(@Query("type") type: String): Response<JKRestResult<String>>

    @POST("msgCenter/deleteDetial")
    suspend fun deleteMsgCenterDetail(@Query("id") itemId: String): Response<JKRestResult<String>>

    @POST("msgCenter/delete")
    suspend fun deleteMsgCenter(
        @Query("id") itemId: String,
        @Query("type") type: String
    ): Response<JKRestResult<String>>

    @POST("attention/save")
    suspend fun addAttention(@Query("itemid") itemid: String): Response<JKRestResult<String>>

    /**
     * The body is typed as String, so no JSON mapping to a model happens here and the caller must
     * parse it.
     */
    @GET("topic/getTopic")
    suspend fun getTopic(): Response<String>

    @GET
    suspend fun getPageData(@Url url: String): Response<String>

    /**
     * Returns the raw String body like getTopic; the structured NewsDetailInfo comes from
     * getNewsCollectState.
     */
    @GET("news/getId")
    suspend fun getNewsDetail(@Query("id") newsId: String): Response<String>

    /**
     * adduser is dropped when null, while the news id is always sent.
     */
    @GET("newsView/getId")
    suspend fun getNewsCollectState(@Query("id") newsId: String, @Query("adduser") adduser: String?): Response<JKRestResult<NewsDetailInfo>>

    /**
     * Default values are filled in at the call site, so getNewsList() sends pageno=1&length=10 and
     * leaves out the null itemid and title. getNewsList(title = "x") adds title=x to those two.
     */
    @GET("newsView/getNewsIndex")
    suspend fun getNewsList(
        @Query("itemid") itemid: String? = null, @Query("pageno") pageno: Int? = 1,
        @Query("title") title: String? = null, @Query("length") length: Int? = 10
    ): Response<JKRestResult<List<NewsInfo>>>

    @POST("comment/addLike")
    suspend fun addCommentLike(@Query("commentid") commentid: String, @Query("newsid") newsid: String): Response<JKRestResult<String>>

    @POST("comment/delLike")
    suspend fun delCommentLike(@Query("commentid") commentid: String): Response<JKRestResult<String>>

    /**
     * A null location drops the parameter entirely.
     */
    @GET("weather/weather")
    suspend fun getWeather(@Query("location") location: String?): Response<JKRestResult<WeatherData>>

    @GET("wjno/getWjno")
    suspend fun getWjNo(): Response<JKRestResult<List<WjNoInfo>>>

    @GET("appCenterManager/getAppCenter")
    suspend fun getAppCenters(): Response<JKRestResult<List<AppChildInfo>>>

    /**
     * type is an Int and always sent, while a null itemid is left out.
     */
    @GET("banner/getBanner")
    suspend fun getBanner(@Query("type") type: Int, @Query("itemid") itemid: String?): Response<JKRestResult<List<BannerInfo>>>

    /**
     * Returns a count as Int in JKRestResult; callers decide how a value maps to followed or not.
     */
    @GET("attention/queryAttentionCnt")
    suspend fun getIsAttention(@Query("itemid") itemid: String): Response<JKRestResult<Int>>

    /**
     * Takes a record id, whereas addAttention takes an itemid.
     */
    @POST("attention/delete")
    suspend fun delAttention(@Query("id") id: String): Response<JKRestResult<String>>

    @GET("shop/getpayaccount")
    suspend fun getPayAccount(@Query("orderno") orderNo: String): Response<JKRestResult<PayOrderInfo>>

    @GET("pubUserLogin/getCanteenCode")
    suspend fun getPayCode(): Response<JKRestResult<String>>

    /**
     * code is the string that getPayCode returns.
     */
    @GET("canteenRecord/checkPayStatus")
    suspend fun getPayResult(@Query("code") code: String): Response<JKRestResult<PayResultInfo>>

    @GET("pubUserLogin/getUserCnts")
    suspend fun getUserCommentsCnts(): Response<JKRestResult<List<UserCntInfo>>>

    /**
     * classid, pageno and each non-null optional filter go into the query; every null filter is
     * left out.
     */
    @GET("classcircle/getQueryList")
    suspend fun getCircleList(
        @Query("classid") classid: String,
        @Query("userid") userid: String?,
        @Query("adduser") adduser: String?,
        @Query("isself") isself: String?,
        @Query("guid") guid: String?,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<CircleInfo>>>

    /**
     * Each map entry becomes one query parameter, so the whole post travels in the URL of this
     * POST.
     */
    @POST("classcircle/save")
    suspend fun addCircle(@QueryMap params: Map<String, String>): Response<JKRestResult<String>>

    /**
     * These circle deletions use the DELETE verb with query parameters, while attention and
     * comment deletions elsewhere use POST.
     */
    @DELETE("classcircle/delete")
    suspend fun delCircle(@Query("id") id: String): Response<JKRestResult<String>>

    @POST("classcircle/addLike")
    suspend fun addCircleLike(@Query("guid") guid: String): Response<JKRestResult<String>>

    @DELETE("classcircle/delLike")
    suspend fun delCircleLike(@Query("guid") guid: String): Response<JKRestResult<String>>

    /**
     * replayid and replayname are both nullable and left out when null. pguid and comment are
     * always sent.
     */
    @POST("classcircle/addComment")
    suspend fun addCircleComment(
        @Query("pguid") pguid: String,
        @Query("replayid") replayid: String?,
        @Query("comment") comment: String,
        @Query("replayname") replayname: String?,
    ): Response<JKRestResult<String>>

    @GET("classcircle/queryByEssence")
    suspend fun getGoodCircleList(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<CircleInfo>>>

    @GET("classcircle/queryByTop")
    suspend fun getCircleTop(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<CircleInfo>>>

    @DELETE("classcircle/delComment")
    suspend fun delCircleComment(@Query("id") id: String): Response<JKRestResult<String>>

    @DELETE("classcircle/delCommentReplay")
    suspend fun delCircleSubComment(@Query("id") id: String): Response<JKRestResult<String>>


    /**
     * The score is passed as a String and sent exactly as given.
     */
    @POST("pubUserLogin/addSignScoreRecord")
    suspend fun addSignScoreRecord(@Query("type") type: String, @Query("score") scoreNum: String): Response<JKRestResult<String>>

    @GET("pubUserLogin/querryScoreHistory")
    suspend fun getUserScoreRecord(
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<ScoreRecord>>>

    @GET("pubUserLogin/queryCurrentWeekSign")
    suspend fun getCurrentWeekSign(): Response<JKRestResult<WeekSignData>>

    @GET("goods/getGoodsIndex")
    suspend fun getGoods(
        @Query("isquan") isquan: String?,
        @Query("pageno") pageno: Int,
        @Query("length") length: Int?
    ): Response<JKRestResult<List<GoodInfo>>>

    /**
     * newsId defaults to null and is then left out, so addReadScoreRecord(type) sends only type.
     */
    @POST("pubUserLogin/addReadScoreRecord")
    suspend fun addReadScoreRecord(
        @Query("type") type: String, @Query("id") newsId: String? = null
    ): Response<JKRestResult<String>>


    /**
     * sex is an Int, and every argument is non-null, so all four are always sent.
     */
    @POST("pubUserLogin/authPubuser")
    suspend fun authPubser(
        @Query("unionid") unionid: String, @Query("name") name: String,
        @Query("sex") sex: Int, @Query("idcard") card: String
    ): Response<JKRestResult<String>>

    /**
     * Returns the unread count as a single Int inside JKRestResult.
     */
    @GET("msgCenter/queryMsgReadCnt")
    suspend fun getUnReadMsgCnt(): Response<JKRestResult<Int>>
}
