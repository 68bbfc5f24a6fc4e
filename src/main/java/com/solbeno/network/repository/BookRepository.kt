/*
 * Wraps the app's remote API calls for book, chapter, shelf, history, user and payment data behind
 * suspend functions that return the parsed response models. Most suspend methods hop to
 * Dispatchers.IO with withContext and hand the work to a separate block object built from their
 * arguments; login, updateUserInfo and the private helpers instead call ServiceCreator.apiService
 * directly and unwrap the reply with apiData(). Map-shaped parameters are turned into a JSON
 * request body by mapToBody before sending. Three non-suspend methods start work in a
 * caller-supplied scope through the Coroutine helper and return its handle, delegating to suspend
 * overloads in this class.
 */
package com.solbeno.network.repository

import app.core.base.help.coroutine.Coroutine
import app.util.gson.GsonUtils
import app.util.ext.user.UserHelper
import com.solbeno.network.ServiceCreator
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.model.BaseBean
import com.solbeno.network.model.BookDetailBean
import com.solbeno.network.model.BookStoreContentResult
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
import com.solbeno.network.model.ShujiaBean
import com.solbeno.network.model.SysInitBean
import com.solbeno.network.model.UserInfoBean
import com.solbeno.network.model.VipPageList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import kotlin.coroutines.CoroutineContext

/**
 * Holds no fields, so one instance can be shared freely; each call depends only on its arguments
 * and on ServiceCreator.apiService.
 */
class BookRepository {
    /** ---------------------------     主页数据      -================= */

    //获取首页数据
    suspend fun getBookList(id: Int): BookStoreContentResult {
        // The block object runs on the IO dispatcher and its return value becomes this function's
        // result; the sibling methods below follow the same pattern with their own block classes.
        return withContext(Dispatchers.IO, BookRepositoryGetBookListClosure(id))
    }

    //获取书籍详情
    suspend fun getBookInfo(id: Long): BookDetailBean {
        return withContext(Dispatchers.IO, BookRepositoryGetBookInfoClosure(id))
    }

    //获取目录
    suspend fun getDirectory(id: Long): ChapterResp {
        return withContext(Dispatchers.IO, BookRepositoryGetDirectoryClosure(id))
    }

    //章节内容
    fun getContents(
        scope: CoroutineScope,
        book: BookBean,
        bookChapter: BookChapter,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<ChapterContent> {
        // Non-suspend, so the caller gets a Coroutine handle at once instead of waiting; the work
        // runs in the given scope on context, which is the IO dispatcher unless overridden.
        return Coroutine.async(scope,context) {
            // Only the chapter id reaches the request inside getChapterContent; the book id is
            // passed along but not sent.
            getChapterContent(book.book_id,bookChapter.chapter_id)
        }
    }

    //评论点赞
    suspend fun postZan(id: Int): Default {
        return withContext(Dispatchers.IO, BookRepositoryPostZanClosure(id))

    }

    //排行榜数据
    suspend fun rankBook(channelId: Int, rankId: Int, pageNumber: Int, pageSize: Int): RankBookList {
        return withContext(Dispatchers.IO, BookRepositoryRankBookClosure(channelId, rankId, pageNumber, pageSize))
    }

    //分类获取书籍
    suspend fun getSearchList(
        type: Int,
        cateId: Int,
        wordStatus: Int,
        updateStatus: Int,
        page: Int
    ): BookStoreContentResult {
        return withContext(Dispatchers.IO, BookRepositoryGetSearchListClosure(type, cateId, wordStatus, updateStatus, page))
    }

    //获取评论
    suspend fun getCommentList(id: Int, count: Int, page: Int): CommentList {
        return withContext(
            Dispatchers.IO,
            BookRepositoryGetCommentListClosure(
                id,
                count,
                page
            )
        )
    }

    //获取系统信息
    suspend fun sysInit(): SysInitBean {
        return withContext(Dispatchers.IO, BookRepositorySysInitClosure())
    }

    //看一集视频返回免费时长
    suspend fun watchVideos(): FreeTimeBean {
        return withContext(Dispatchers.IO, BookRepositoryWatchVideosClosure2())
    }

    //加入收藏
    suspend fun joinShujia(id: String): Default {
        return withContext(Dispatchers.IO, BookRepositoryJoinShujiaClosure(id))
    }

    //删除书架
    suspend fun deleteShujia(id: String): Default {
        return withContext(Dispatchers.IO, BookRepositoryDeleteShujiaClosure(id))
    }

    //用户书架
    suspend fun getShujiaList(): ShujiaBean {
        return withContext(Dispatchers.IO, BookRepositoryGetShujiaListClosure())
    }
    //获取验证码
    suspend fun getCode(phone: String): Default {
        return withContext(Dispatchers.IO, BookRepositoryGetCodeClosure(phone))

    }
     //用户登录
   suspend  fun login(params: HashMap<String, Any>): UserInfoBean {
         return withContext(Dispatchers.IO) {
                     // The params map is serialized to JSON as-is, so its keys must match what the
                     // endpoint expects; no keys are added or checked here.
                     ServiceCreator.apiService.login(mapToBody(params)).apiData()
         }
    }
    //修改用户信息
    suspend  fun updateUserInfo(params: HashMap<String, Any>): UserInfoBean {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.updateUserInfo(mapToBody(params)).apiData()
        }
    }

    //补阅读记录
    suspend fun subBookRead(chapterNum: Int, bookId: Int, chapterId: Int): Default {
        return withContext(Dispatchers.IO, BookRepositorySubBookReadClosure(chapterNum, bookId, chapterId))

    }

    suspend fun subBookHistory(bookId: Int): Default {
        return withContext(Dispatchers.IO, BookRepositorySubBookHistoryClosure(bookId))
    }

     //阅读历史
    suspend fun bookHistory(page: Int): HistoryBean {
        // Along with the page, the block receives this repository, so it can reach the
        // repository's own methods.
        return withContext(Dispatchers.IO, BookRepositoryBookHistoryClosure(page, this))

    }
    //清空阅读历史
    suspend fun deleHistory(): Default {
        return withContext(Dispatchers.IO, BookRepositoryDeleHistoryClosure())

    }

    //获取反馈
    suspend fun feedback(
        type: Int,
        content: String,
        screenshots: String,
        contactWay: String
    ): Default {
        // All four feedback values plus this repository go to the block object; nothing is
        // validated before the switch to IO.
        return withContext(Dispatchers.IO, BookRepositoryFeedbackClosure(type,content,screenshots,contactWay, this))
    }

    //获取分类列表
    suspend fun getSort(jiaoyan: Int): FenleiListBean {
        return withContext(Dispatchers.IO, BookRepositoryGetSortClosure(jiaoyan))
    }
     //新书上架
    suspend fun getNewBookList(id: Int): NewBook {
        return withContext(Dispatchers.IO, BookRepositoryGetNewBookListClosure(id))
    }

    suspend fun getVipList(): VipPageList {
        return withContext(Dispatchers.IO, BookRepositoryGetVipListClosure2())
    }

    suspend fun orderPay(goods_id: String, payment: String): OrderBean {
        return withContext(Dispatchers.IO, BookRepositoryOrderPayClosure2(goods_id,payment))
    }

    suspend fun checkOrder(order_sn: String): Default {
        return withContext(Dispatchers.IO, BookRepositoryCheckOrderClosure2(order_sn))
    }

    //最后阅读记录
    suspend fun addReadInfo(book_id: Int, chapter_id: Int, duration: Long): BaseBean {
        // Same as addAudioReadInfo's private helper in purpose, but runs through a block object
        // that is also given this repository.
        return withContext(Dispatchers.IO, BookRepositoryAddReadInfoClosure(book_id,chapter_id,duration, this))
    }

    fun mapToBody(map: Map<String, Any>):RequestBody{
       // Gson encodes the map, so Int values become JSON numbers while String values stay quoted;
       // for example, a value of 5 is sent as 5 but "5" as "5".
       return RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), GsonUtils.gson().toJson(map))
    }

    private suspend fun getChapterContent(bookId:Long,chapterId:Long):ChapterContent{
        // apiData() turns the wrapped service response into the ChapterContent value returned to
        // getContents.
        return ServiceCreator.apiService.getChapterContent(chapterId).apiData()
    }

    fun getChapterAudio(
        scope: CoroutineScope,
        chapter_id: Long,
        per: Int,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<ChapterAudioBean> {
        return Coroutine.async(scope, context) {
            // Fixes the speed argument at 2, so callers choose only the chapter and the per value.
            getChapterAudio(chapter_id,per, 2)
        }
    }

    private suspend  fun getChapterAudio(chapterId:Long,per: Int, spd: Int):ChapterAudioBean{
       return ServiceCreator.apiService.getChapterAudio(chapterId,per,spd).apiData()
    }

    fun addAudioReadInfo(
        scope: CoroutineScope,
        bookId: Int, chapterId: Int, time: Long,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<BaseBean> {
        return Coroutine.async(scope, context) {
            addAudioReadInfo(bookId,chapterId,time)
        }
    }

    private suspend  fun addAudioReadInfo(book_id: Int, chapter_id: Int, duration: Long):BaseBean{
        // Every value is stored as a String, so the JSON body carries quoted numbers, such as "12"
        // for a chapter id of 12.
        HashMap<String,Any>().apply {
            put("book_id",book_id.toString())
            put("chapter_id",chapter_id.toString())
            put("duration",duration.toString())
            // A constant marker added to every audio record; the caller cannot change it.
            put("type","2")
        }.run {
            // run returns from the whole function, so the parsed BaseBean is the helper's result.
            return ServiceCreator.apiService.addReadeInfo(mapToBody(this)).apiData()
        }
    }

    fun subBookRead(
        scope: CoroutineScope,
        chapter_num: Int, book_id: Int, chapter_id: Int,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<Default> {
        return Coroutine.async(scope, context) {
            // Resolves to the three-Int suspend overload above, not to this method, because it is
            // called without a scope argument.
            subBookRead(chapter_num,book_id,chapter_id)
        }
    }
}
