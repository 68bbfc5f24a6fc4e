// Tests of the stand-in book server for this project, run through the app's own repositories.
package bookserver

import android.app.Application
import app.common.util.SignUtil
import app.util.AppContext
import com.solbeno.network.AppCache
import com.solbeno.network.ServiceCreator
import com.solbeno.network.api.ApiException
import com.solbeno.network.model.UserInfoBean
import com.solbeno.network.repository.BookRepository
import com.solbeno.network.repository.ImageRepository
import com.solbeno.network.repository.SearchRepository
import com.solbeno.network.repository.UserRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookServerTest {
    private val server = BookServer()
    private var base = ""
    private val appBase = ServiceCreator.baseUrl
    private val books = BookRepository()
    private val users = UserRepository()
    private val api get() = ServiceCreator.apiService
    private val http = OkHttpClient()

    @Before fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        AppCache.token = null
        base = "http://127.0.0.1:${server.start(0)}/"
        ServiceCreator.baseUrl = base
    }

    @After fun tearDown() {
        server.stop()
        ServiceCreator.baseUrl = appBase
    }

    private fun refused(code: Int, call: suspend () -> Any?) = runBlocking<Unit> {
        try { call(); fail("expected refusal $code") } catch (e: ApiException) { assertEquals(e.message, code, e.code) }
    }

    private fun login(phone: String = "13800001111"): UserInfoBean = runBlocking {
        books.getCode(phone)
        val user = books.login(hashMapOf("phone_number" to phone, "captcha" to server.smsCode(phone)!!, "type" to "1"))
        AppCache.token = user.token
        user
    }

    private fun fetch(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.bytes() }

    @Test fun storeAndTagList() = runBlocking<Unit> {
        val init = books.sysInit()
        assertEquals(listOf("男生", "女生"), init.commom_config!!.channel_list!!.map { it.name })
        val mods = api.getBookStoreList("1").apiData().list
        assertEquals(setOf(1, 2, 3, 4, 5, 6, 27), mods.map { it.type }.toSet())
        assertTrue(mods.first { it.type == 1 }.banner_list!!.isNotEmpty())
        assertEquals(3, mods.first { it.type == 5 }.book_list.size)
        val top = mods.first { it.type == 5 }.book_list.map { it.total_views }
        assertEquals(top.sortedDescending(), top)
        val tagMod = mods.first { it.type == 4 }
        val tag = tagMod.tag_list!![2]
        val tagged = api.getHomeTagContentBook(tag.id.toString()).apiData().list
        assertTrue(tagged.isNotEmpty() && tagged.all { tag.name in it.tag_str!!.split(",") })
        val grid = mods.first { it.type == 3 }
        assertEquals(grid.book_list.map { it.book_id }, books.getBookList(grid.id).list.take(grid.book_list.size).map { it.book_id })
        assertTrue(fetch(grid.book_list[0].cover).second.size > 50)
    }

    @Test fun categorySearchFiltersAndPaging() = runBlocking<Unit> {
        val boy = books.getSort(1).list!!.single()
        assertEquals(listOf("玄幻", "都市", "科幻"), boy.list!!.map { it.name })
        val all = books.getSearchList(1, 0, 0, 0, 1).list
        assertEquals(4, all.size)
        assertEquals(all.map { it.total_views }.sortedDescending(), all.map { it.total_views })
        assertEquals(listOf(1001L, 1004L), books.getSearchList(1, 11, 0, 0, 1).list.map { it.book_id })
        assertTrue(books.getSearchList(0, 0, 2, 0, 1).list.all { it.total_words >= 100_000 })
        assertTrue(books.getSearchList(0, 0, 0, 2, 1).list.all { it.update_status == "已完结" })
        val page3 = api.getSearchList(0, 0, 0, 0, 3, 3).apiData()
        assertEquals(7, page3.total_count)
        assertEquals(1, page3.list.size)
        val search = SearchRepository()
        assertEquals("青灯问剑录", search.getSuggetData("青灯").list!!.single().name)
        val hits = search.searchBook("的", 0, 0, 1, 1).list!!
        assertTrue(hits.size > 1)
        assertEquals(setOf(1002, 2002), search.searchBook("的", 2, 1, 0, 1).list!!.map { it.id }.toSet())
        refused(400) { search.searchBook("", 0, 0, 0, 1) }
        val rank = books.rankBook(2, 2, 1, 2)
        assertEquals(2, rank.total_page)
        assertEquals(2001, rank.list[0].id)
    }

    @Test fun bookInfoChaptersAndContent() = runBlocking<Unit> {
        val detail = books.getBookInfo(1003)
        assertEquals("星港守夜人", detail.book_info.name)
        assertEquals("星际,升级", detail.book_info.tag_str)
        assertEquals(2, detail.comment_info.size)
        val dir = books.getDirectory(1003)
        assertEquals(4, dir.chapter_list.size)
        assertEquals(listOf(0, 1, 2, 3), dir.chapter_list.map { it.chapterIndex })
        val content = api.getChapterContent(dir.chapter_list[1].chapter_id).apiData()
        assertEquals("第二章 来自未来的信", content.name)
        assertTrue(content.content!!.contains("请不要关闭第九号泊位的灯"))
        val audio = api.getChapterAudio(dir.chapter_list[0].chapter_id, 1, 5).apiData().audio
        assertEquals("RIFF", String(fetch(audio).second.copyOf(4)))
        refused(404) { books.getBookInfo(999) }
    }

    @Test fun shelfAddListDelete() = runBlocking<Unit> {
        refused(401) { books.getShujiaList() }
        login()
        books.joinShujia("1001")
        books.joinShujia("2001")
        val shelf = books.getShujiaList()
        assertEquals(listOf(2001, 1001), shelf.list.map { it.book_id })
        assertTrue(shelf.recommend_list.none { it.book_id == 1001 || it.book_id == 2001 })
        assertEquals(1, books.getBookInfo(1001).book_info.is_add)
        books.deleteShujia("1001")
        assertEquals(listOf(2001), books.getShujiaList().list.map { it.book_id })
        assertEquals(0, books.getBookInfo(1001).book_info.is_add)
    }

    @Test fun commentsAddListLike() = runBlocking<Unit> {
        refused(401) { api.addComment(1002, 8, "好看").apiData() }
        login()
        api.addComment(1002, 8, "修表铺真好看").apiData()
        refused(400) { api.addComment(1002, 8, "  ").apiData() }
        val list = books.getCommentList(1002, 10, 1)
        assertEquals(listOf("修表铺真好看", "短小精悍，结局很温柔。"), list.list.map { it.content })
        val mine = list.list[0]
        books.postZan(mine.id)
        books.postZan(mine.id)
        val again = books.getCommentList(1002, 10, 1).list[0]
        assertEquals(1, again.like_number)
        assertEquals(1, again.is_zan)
        assertEquals(2, books.getBookInfo(1002).book_info.comment_count)
    }

    @Test fun smsLoginProfileAndFeedback() = runBlocking<Unit> {
        refused(400) { books.getCode("12345") }
        books.getCode("13900002222")
        refused(400) { books.login(hashMapOf("phone_number" to "13900002222", "captcha" to "000000x", "type" to "1")) }
        refused(401) { users.getUserInfo() }
        val user = login("13900002222")
        assertTrue(user.token!!.isNotEmpty())
        assertEquals("13900002222", users.getUserInfo().phone_number)
        users.setReadPreference(2)
        users.editUserInfo(hashMapOf("nickname" to "夜读人", "gender" to 1))
        val me = users.getUserInfo()
        assertEquals(2, me.read_preference)
        assertEquals("夜读人", me.nickname)
        assertTrue(api.getLoadMoreBook(1, 10).apiData().list.first().book_id > 2000)
        users.feedback(2, "希望有夜间模式", "", "qq 123")
        refused(400) { users.feedback(2, "", "", "") }
        assertEquals("希望有夜间模式", server.feedbacks().single().content)
        val pic = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        val url = ImageRepository().update(hashMapOf("type" to "avatar"), pic).apiData().url
        assertEquals(listOf<Byte>(1, 2, 3, 4, 5), fetch(url).second.toList())
        users.getLogout()
        refused(401) { users.getUserInfo() }
    }

    @Test fun readingHistoryAddListClear() = runBlocking<Unit> {
        refused(401) { books.bookHistory(1) }
        login()
        books.subBookHistory(1001)
        books.subBookRead(1, 2001, 200102)
        val history = books.bookHistory(1)
        assertEquals(listOf(2001L, 1001L), history.list.map { it.book_id })
        assertEquals("第二章 书生的账", history.list[0].chapter_name)
        assertEquals(2, history.total_count)
        books.deleHistory()
        assertEquals(0, books.bookHistory(1).list.size)
    }

    @Test fun vipOrderStaysUnpaid() = runBlocking<Unit> {
        assertEquals(3, books.getVipList().list.size)
        login()
        val order = books.orderPay("Alipay", "1")
        assertTrue(order.order_number.startsWith("NO"))
        refused(202) { books.checkOrder(order.order_number) }
        assertEquals(0, users.getUserInfo().is_vip)
        assertTrue(server.markOrderPaid(order.order_number))
        books.checkOrder(order.order_number)
        assertEquals(1, users.getUserInfo().is_vip)
        refused(404) { books.orderPay("Alipay", "99") }
        val update = api.appUpdate(1).apiData()
        assertEquals(2, update.version_code)
        assertEquals("PK", String(fetch(update.download_url).second.copyOf(2)))
    }

    @Test fun badSignatureRefused() {
        fun call(query: String, sign: String?): String {
            val b = Request.Builder().url("${base}api/v1/home?$query").header("nonce", "1234").header("system", "1").header("ts", "1")
            sign?.let { b.header("sign", it) }
            return http.newCall(b.build()).execute().use { it.body!!.string() }
        }
        val good = SignUtil.signForInspiry(mapOf("channel_id" to "1", "nonce" to "1234", "system" to "1", "ts" to "1"))
        assertTrue(call("channel_id=1", good).startsWith("{\"code\":200"))
        assertTrue(call("channel_id=2", good).startsWith("{\"code\":403"))
        assertTrue(call("channel_id=1", "BAD").startsWith("{\"code\":403"))
        assertTrue(call("channel_id=1", null).startsWith("{\"code\":403"))
    }
}
