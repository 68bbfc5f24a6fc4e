/*
 * Exercises the book detail page, its comment pages and the chapter list, against the stub server.
 * detail launches BookDetailActivity for an id and makes the list tall enough to lay out every
 * row. It then waits until the view model's loadState is 4, or 3 with every adapter item bound.
 * shown and row read texts from the rows that are bound. Tests that change data act through the
 * screens and then check the server's store. setUp clears the token, so each test starts signed
 * out and calls login where it needs an account.
 */
package com.teltavik.read.ui.bookdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.ServiceCreator
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.server
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.AppDriver.waitUntil
import com.teltavik.read.ui.chapter.ChapterListActivity1
import com.teltavik.read.ui.comment.AllCommentActivity
import com.teltavik.read.ui.comment.vm.AllCommentViewModel
import com.teltavik.read.ui.read.ReadAloudActivity
import com.teltavik.read.ui.read.ReadBookActivity
import app.dialog.CommentDialog
import app.dialog.ShareDialog
import com.teltavik.read.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {

    @Before fun setUp() {
        AppDriver.startServer()
        AppCache.token = null
    }

    @After fun tearDown() = AppDriver.finish()

    private fun login() = AppDriver.login()

    private fun detail(id: Long): BookDetailActivity {
        val activity = AppDriver.launch(BookDetailActivity::class.java, Intent().putExtra("bookId", id))
        val list = activity.binding.detailList
        list.layoutParams.height = 20_000 // every row laid out, not only the header's screen
        list.requestLayout()
        // This is the stop condition for loading. 4 ends the wait at once; 3 ends it only when the
        // list has as many children as the adapter has items.
        waitUntil { activity.viewModel.loadState.value.let { it == 4 || it == 3 && list.childCount == list.adapter!!.itemCount } }
        return activity
    }

    /**
     * Texts of every bound row, in list order.
     */
    private fun shown(list: RecyclerView) = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }

    /**
     * The first bound row that shows the text; throws NoSuchElementException if no row does.
     */
    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    private fun comments(id: Int) = server.store.books[id]!!.comments

    @Test fun detailShowsTheServersBookAndComments() {
        val activity = detail(1001)
        val list = activity.binding.detailList
        val header = shown(list)
        for (text in listOf("青灯问剑录", "云舟客", "8.7", "热血", "升级", "第三章 山门试炼 · ", "连载中"))
            // The missing text is passed as the assertion message, so a failure names it.
            assertTrue(text, text in header)
        assertTrue(header.any { it.startsWith("山村少年拾得一盏青灯") })
        assertEquals("夜航船", (row(list, "节奏稳，期待后面的试炼。").findViewById<TextView>(R.id.tvNick)).text)
        // When the book loads, the RefreshLayout's error message is absent.
        assertTrue("加载失败，请稍后重试" !in texts(activity.binding.refreshLayout))

        // iv_spread toggles the intro between expanded and collapsed.
        activity.findViewById<View>(R.id.iv_spread).performClick()
        assertTrue(activity.mBookIntroTv.isExpanded)
        activity.findViewById<View>(R.id.iv_spread).performClick()
        assertTrue(!activity.mBookIntroTv.isExpanded)

        // The latest-chapter row (the title followed by " · ") opens this book's chapter list.
        row(list, "第三章 山门试炼 · ").performClick()
        val toc = shadowOf(activity).nextStartedActivity
        assertEquals(ChapterListActivity1::class.java.name, toc.component!!.className)
        assertEquals(1001L, toc.getLongExtra("bookId", 0))
        activity.binding.audioText.performClick()
        assertEquals(ReadAloudActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.readText.performClick()
        assertEquals(ReadBookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // An id the server does not have leaves the page showing its error message.
        val missing = detail(9999)
        assertTrue("加载失败，请稍后重试" in texts(missing.binding.refreshLayout))
    }

    @Test fun addToShelfReachesTheServer() {
        // Signed out, a tap on join leaves the label unchanged once loadState reaches 3.
        val refused = detail(1002)
        refused.binding.joinText.performClick()
        waitUntil { refused.viewModel.loadState.value == 3 }
        assertEquals("加入书架", refused.binding.joinText.text)

        login()
        val activity = detail(1002)
        assertEquals("加入书架", activity.binding.joinText.text)
        // Signed in, the label changes to 已在书架 and the server's shelf holds the book. A fresh
        // detail page reads that state back.
        activity.binding.joinText.performClick()
        waitUntil { activity.binding.joinText.text == "已在书架" }
        assertTrue(server.store.users.values.single().shelf.containsKey(1002))
        assertEquals("已在书架", detail(1002).binding.joinText.text)
    }

    @Test fun sharingGoesThroughMainToJShare() {
        // Sharing is routed through MainActivity, so MainActivity is launched first with init data
        // cached.
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
        AppDriver.launch(MainActivity::class.java)
        val activity = detail(1001)
        activity.binding.shareFrame.performClick()
        val items = waitFor { (ShadowDialog.getLatestDialog() as? ShareDialog)?.findViewById<RecyclerView>(R.id.mShareItem) }
        // The share dialog lists two targets. Tapping the first one ends in the 分享失败 toast.
        waitUntil { items.childCount == 2 }
        assertEquals(listOf("微信", "朋友圈"), shown(items))
        items.getChildAt(0).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "分享失败" }
    }

    @Test fun writingACommentAddsItAndAnEmptyOneIsRefused() {
        login()
        val activity = detail(1002)
        fun write(text: String): CommentDialog {
            (activity.binding.detailList.findViewById<View>(R.id.ll_add_comment).parent as View).performClick()
            val dialog = ShadowDialog.getLatestDialog() as CommentDialog
            dialog.findViewById<EditText>(R.id.etContent).setText(text)
            dialog.findViewById<View>(R.id.tvCommit).performClick()
            return dialog
        }
        // Blank text closes the dialog but adds nothing, so the book keeps its single stored
        // comment.
        val empty = write("   ")
        waitUntil { !empty.isShowing }
        assertEquals(1, comments(1002).size)

        val dialog = write("修表的老师傅写得真好")
        // The ten characters typed leave 190, so the counter counts down from 200.
        assertEquals("剩余190字", dialog.findViewById<TextView>(R.id.tvLength).text)
        waitUntil { "修表的老师傅写得真好" in shown(activity.binding.detailList) }
        assertEquals("修表的老师傅写得真好", comments(1002).last().content)
    }

    @Test fun allCommentsPageToTheEndWithLikes() {
        login()
        // Twenty comments are added through the API. With the server's existing comments, book
        // 1001 ends up with 22.
        runBlocking { repeat(20) { ServiceCreator.apiService.addComment(1001, 8, "第${it}条").apiData() } }
        val detail = detail(1001)
        // The list's last row is the all-comments entry.
        detail.binding.detailList.let { it.getChildAt(it.childCount - 1) }.performClick() // all comments
        val activity = AppDriver.launch(AllCommentActivity::class.java, shadowOf(detail).nextStartedActivity)
        val adapter = activity.commentAdapter
        waitUntil { adapter.data.size == 10 }
        // Comments arrive in pages of ten: 10 at first, then 20 with LOAD_MORE_SUCCESS, then 22
        // with LOAD_MORE_NO.
        for ((size, state) in listOf(20 to AllCommentViewModel.LOAD_MORE_SUCCESS, 22 to AllCommentViewModel.LOAD_MORE_NO)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the footer's finish animation
            activity.binding.refreshLayout.autoLoadMore()
            waitUntil { adapter.data.size == size }
            assertEquals(state, activity.viewModel.loadStateLiveData.value)
        }
        assertEquals("读书的猫", adapter.data.last().user_name)

        val first = activity.binding.contentList.getChildAt(0)
        // The first row shown is the comment the server stored last. A like shows 1 on that row at
        // once and reaches the server afterwards.
        first.findViewById<View>(R.id.ll_zan).performClick()
        assertEquals("1", first.findViewById<TextView>(R.id.tv_zannum).text)
        waitUntil { comments(1001).last().likes == 1 }
    }

    @Test fun aChapterOpensTheReaderWithItsIndex() {
        val activity = AppDriver.launch(ChapterListActivity1::class.java, Intent().putExtra("bookId", 1003L))
        val list = activity.binding.chapterList
        // Book 1003 has four chapters. The sort tap lists them last chapter first, so rows 0 to 3
        // hold indexes 3, 2, 1, 0, and the second row opens chapterIndex 2.
        waitUntil { list.childCount == 4 }
        activity.binding.sortLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(server.store.books[1003]!!.chapters.map { it.name }.reversed(), shown(list))
        list.getChildAt(1).performClick()
        val read = shadowOf(activity).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name, read.component!!.className)
        assertEquals(2, read.getIntExtra("chapterIndex", -1))
        // A chapter from the list opens the reader with bookOpenType 2.
        assertEquals(2, read.getIntExtra("bookOpenType", -1))
    }

    @Test fun theSortTappedBeforeTheChaptersCameLeavesThemComing() {
        val activity = AppDriver.launch(ChapterListActivity1::class.java, Intent().putExtra("bookId", 1003L))
        // A sort tap made before the chapters arrive must not stop them from loading: all four
        // rows still appear.
        activity.binding.sortLayout.performClick()
        waitUntil { activity.binding.chapterList.childCount == 4 }
    }
}
