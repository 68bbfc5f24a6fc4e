/*
 * Declares the Retrofit endpoints the app calls for books, shelf, search, comments, the user
 * account, payments, ads and chapter audio. Every call is a suspend function, and every call but
 * getImage is parsed into ApiResult, whose apiData unwraps the payload or throws ApiException.
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. GET calls send query parameters, form POSTs send
 * url-encoded fields, and the rest take a caller-built RequestBody or send nothing. getSuggetData
 * and searchBook share one path; getSuggetData sends only the keywords.
 */
package com.solbeno.network.api

import com.solbeno.network.model.AppUpdateResp
import com.solbeno.network.model.BaseBean
import com.solbeno.network.model.BookDetailBean
import com.solbeno.network.model.BookStoreContentResult
import com.solbeno.network.model.BookStoreResult
import com.solbeno.network.model.ChapterAudioBean
import com.solbeno.network.model.ChapterContent
import com.solbeno.network.model.ChapterResp
import com.solbeno.network.model.CommentList
import com.solbeno.network.model.Default
import com.solbeno.network.model.FenleiListBean
import com.solbeno.network.model.FreeTimeBean
import com.solbeno.network.model.HistoryBean
import com.solbeno.network.model.NewBook
import com.solbeno.network.model.OrderBean
import com.solbeno.network.model.RankBookList
import com.solbeno.network.model.RecommendResp
import com.solbeno.network.model.SearchResultBean
import com.solbeno.network.model.ShujiaBean
import com.solbeno.network.model.SysInitBean
import com.solbeno.network.model.UpdateBean
import com.solbeno.network.model.UserInfoBean
import com.solbeno.network.model.VipPageList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit generates the implementation; an HTTP error status surfaces as an exception from the
 * suspend call before any ApiResult exists, so the code field is checked only for replies that
 * reached the body parser.
 */
interface BookService {

    /**
     * 获取推荐书籍
     */
    @GET("/api/v1/book/bookRecommend")
    suspend fun recommend(@Query("type") type: Int): ApiResult<RecommendResp>

    /**
     * 首页数据
     */
    @GET("/api/v1/home")
    suspend fun getBookStoreList(
        @Query("channel_id") channelId: String
    ): ApiResult<BookStoreResult>

    /**
     * 分类页面总接口
     */
    @GET("/api/v1/category")
    suspend fun getFenleiHomeList(
        @Query("channel_id") channelId: Int
    ): ApiResult<FenleiListBean>

    /**
     * 新书列表
     */
    @GET("/api/v1/book/newBookList")
    suspend fun getNewBookList(
        @Query("id") id: Int
    ): ApiResult<NewBook>

    /**
     * Uses the same query name, id, as getNewBookList but parses the reply as
     * BookStoreContentResult.
     */
    @GET("/api/v1/book/bookList")
    suspend fun getBookList(
        @Query("id") id: Int
    ): ApiResult<BookStoreContentResult>


    /**
     * 榜单列表
     */
    @GET("/api/v1/rank/bookList")
    suspend fun rankBook(
        @Query("channel_id") channelId: Int,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): ApiResult<RankBookList>


    /**
     * 搜索界面联想提示
     */
    @GET("/api/v1/book/searchBooks")
    suspend fun getSuggetData(@Query("keywords") keywords: String): ApiResult<SearchResultBean>


    /**
     * 热门搜索
     */
    @GET("/api/v1/book/popularSearch")
    suspend fun getHot(): ApiResult<SearchResultBean>


    /**
     * 推荐列表书籍（分页）
     */
    @GET("/api/v1/book/userRecommendList")
    suspend fun getLoadMoreBook(
        @Query("page") page: Int,
        @Query("count") count: Int
    ): ApiResult<BookStoreContentResult>


    /**
     *  搜索出来书籍
     */
    @GET("/api/v1/book/searchBooks")
    suspend fun searchBook(
        @Query("keywords") keywords: String,
        @Query("update_status") updateStatus: Int,//书籍更新状态。0全部；1连载；2完结
        @Query("words_status") wordsStatus: Int,//书籍字数状态。0全部；1小于10万字；2大于10万字
        @Query("sort") sort: Int,//			0综合排序（默认）1最多观看；2新书
        @Query("page") page: Int
    ): ApiResult<SearchResultBean>

    @Streaming
    @GET
    suspend fun getImage(@Url url: String): ResponseBody

    @FormUrlEncoded
    @POST("/api/v1/book/subBookRead")
    suspend fun subBookRead(
        @Field("chapter_num") chapterNum: Int,
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int
    ): ApiResult<Default>


    /**
     * Takes an Int book id, whereas getBookInfo and getDirectory take Long and joinShujia a
     * String, so callers convert the id to each endpoint's type.
     */
    @FormUrlEncoded
    @POST("/api/v1/book/subBookHistory")
    suspend fun subBookHistory(@Field("book_id") bookId: Int): ApiResult<Default>


    /**
     *  书籍详情
     */
    @GET("/api/v1/book/bookInfo")
    suspend fun getBookInfo(@Query("book_id") bookId: Long): ApiResult<BookDetailBean>


    /**
     * 目录
     */
    @GET("/api/v1/book/bookChapter")
    suspend fun getDirectory(
        @Query("book_id") bookId: Long,
        @Query("sort") sort: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): ApiResult<ChapterResp>


    /**
     * 获取正文内容
     */
    @GET("/api/v1/book/bookChapterInfo")
    suspend fun getChapterContent(@Query("chapter_id") chapterId: Long): ApiResult<ChapterContent>


    /**
     * 书架列表
     */
    @GET("/api/v1/book/bookShelf")
    suspend fun getShujiaList(
        @Query("count") count: Int,
        @Query("page") page: Int
    ): ApiResult<ShujiaBean>


    /**
     * 加入书架
     */
    @FormUrlEncoded
    @POST("/api/v1/book/addBookShelf")
    suspend fun joinShujia(@Field("book_id") bookId: String): ApiResult<Default>


    /**
     * 移出书架
     */
    @FormUrlEncoded
    @POST("/api/v1/book/delBookShelf")
    suspend fun deleShujia(@Field("ids") ids: String): ApiResult<Default>


    /**
     *筛选
     */
    @GET("/api/v1/category/search")
    suspend fun getSearchList(
        @Query("type") type: Int,
        @Query("cate_id") cateId: Int,
        @Query("word_status") wordStatus: Int, //句子状态。0全部；1小于10万字；2大于10万字；3已完结；4连载中；
        @Query("update_status") updateStatus: Int, //0全部；1连载；2完结
        @Query("count") count: Int,
        @Query("page") page: Int
    ): ApiResult<BookStoreContentResult>


    /**
     * 设置阅读模式
     */
    @FormUrlEncoded
    @POST("/api/v1/user/setReadPreference")
    suspend fun setReadPreference(@Field("read_preference") readPreference: Int): ApiResult<Default>

    /**
     * A POST with no parameters; Retrofit sends an empty body, so nothing in this signature
     * identifies the user.
     */
    @POST("/api/v1/user")
    suspend fun getUserInfo(): ApiResult<UserInfoBean>

    /**
     * Both values go as plain strings in the form, so any type string is sent as given.
     */
    @FormUrlEncoded
    @POST("/api/v1/sendSMS")
    suspend fun getCode(
        @Field("phone_number") phoneNumber: String,
        @Field("type") type: String
    ): ApiResult<Default>

    /**
     * The caller builds the RequestBody, so its content type and field names are set by the
     * caller, not by Retrofit.
     */
    @POST("/api/v1/login")
    suspend fun login(@Body body: RequestBody): ApiResult<UserInfoBean>

    /**
     * As with every ApiResult reply, apiData throws when data is null even if code is 200, so a
     * reply without a data object fails through apiData.
     */
    @POST("/api/v1/logout")
    suspend fun getLogout(): ApiResult<BaseBean>

    /**
     * Same caller-built body pattern as login.
     */
    @POST("/api/v1/user/editUserInfo")
    suspend fun editUserInfo(@Body body: RequestBody): ApiResult<BaseBean>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/v1/public/uploadPic")
    suspend fun updateUserImg(
        @QueryMap params: Map<String, String>, @Part file: MultipartBody.Part
    ): ApiResult<UpdateBean>

    /**
     * Unlike the other paths this one has no /api/v1 prefix; with the leading slash it still
     * resolves against the base URL host.
     */
    @POST("/user/updateuser")
    suspend fun updateUserInfo(@Body body: RequestBody): ApiResult<UserInfoBean>

    /**
     * Reading statistics go in a caller-built body, so the statistics format lives with the
     * caller.
     */
    @POST("/api/v1/book/userReadStatis")
    suspend fun addReadeInfo(@Body body: RequestBody): ApiResult<BaseBean>


    /**
     *  选择书籍
     */
    @POST("/api/v1/book/selectedSearchBooks")
    suspend fun selectedSearchBooks(@Body body: RequestBody): ApiResult<Default>

    /**
     *  添加评论
     */
    @FormUrlEncoded
    @POST("/api/v1/comment/addComment")
    suspend fun addComment(
        @Field("book_id") bookId: Int,
        @Field("star_number") starNumber: Int,
        @Field("content") content: String
    ): ApiResult<Default>

    /**
     * 评论列表
     */
    @GET("/api/v1/comment/list")
    suspend fun getCommentList(
        @Query("book_id") bookId: Int,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): ApiResult<CommentList>

    /**
     * Action reports also use a caller-built body.
     */
    @POST("/api/v1/public/actionReport")
    suspend fun actionReport(@Body body: RequestBody): ApiResult<Default>

    /**
     * Posts nothing of its own, like getUserInfo.
     */
    @POST("/api/v1/sysInit")
    suspend fun sysInit(): ApiResult<SysInitBean>

    /**
     * A GET with the version code as a query value, while sysInit and getVipList POST with no
     * parameters.
     */
    @GET("/api/v1/public/version")
    suspend fun appUpdate(@Query("version_code") versionCode: Int): ApiResult<AppUpdateResp>

    /**
     * Despite the get prefix this is a POST without parameters.
     */
    @POST("/api/v1/order/paymentInfo")
    suspend fun getVipList(): ApiResult<VipPageList>

    /**
     * Nothing in this signature limits pay_method to the two values noted; any string is sent as
     * given.
     */
    @FormUrlEncoded
    @POST("/api/v1/order/orderPay")
    suspend fun orderPay(
        @Field("type") type: Int,//1为vip 2为广告
        @Field("pay_method") payMethod: String,//支付宝:Alipay    微信:WxPay
        @Field("payment_id") paymentId: String//支付id或广告id
    ): ApiResult<OrderBean>

    /**
     * The order number goes as one form field; the caller learns the outcome from apiData
     * returning or throwing.
     */
    @FormUrlEncoded
    @POST("/api/v1/order/getOrderInfo")
    suspend fun checkOrder(@Field("order_number") orderNumber: String): ApiResult<Default>


    /**
     * The path starts with /swoole rather than /api, yet with the leading slash it still resolves
     * against the same host; per and spd go as Int query values next to the chapter id.
     */
    @GET("/swoole/api/v1/book/chapterAudio")
    suspend fun getChapterAudio(@Query("chapter_id") chapterId: Long, @Query("per") per: Int, @Query("spd") spd: Int): ApiResult<ChapterAudioBean>

    /**
     * Form-encoded like addComment, with the comment id and type both sent as Int fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/comment/zan")
    suspend fun postZan(@Field("comment_id") commentId: Int, @Field("type") type: Int): ApiResult<Default>


    /**
     * 获取免广告时间
     */
    @GET("/api/v1/ads/getFreeTime")
    suspend fun getFreeTime(): ApiResult<FreeTimeBean>


    /**
     * 观看视频，返回免广告时间
     */
    @POST("/api/v1/ads/watchVideos")
    suspend fun watchVideos(): ApiResult<FreeTimeBean>

    /**
     * 反馈
     */
    @POST("/api/v1/user/feedback")
    suspend fun feedback(@Body body: RequestBody): ApiResult<Default>

    /**
     * 历史
     */
    @POST("/api/v1/user/userReadHistory")
    suspend fun bookHistory(@Body body: RequestBody): ApiResult<HistoryBean>

    /**
     * 清除历史
     */
    @POST("/api/v1/user/clearUserReadHistory")
    suspend fun deleteHistory(): ApiResult<Default>

    /**
     * tag_id is a String here, while the category and rank calls take Int channel ids; the
     * trailing comma after the parameter is valid Kotlin.
     */
    @GET("/api/v1/home/tagList")
    suspend fun getHomeTagContentBook(
        @Query("tag_id") tagId: String,
    ): ApiResult<BookStoreContentResult>


}
