/*
 * Holds shared helpers and tests for the store tab (MailFragment) and the rank, more and new-book
 * pages it opens, run under Robolectric against AppDriver's stub server. The top-level helpers are
 * internal so CategoryTest can reuse them. They advance the main looper while polling, scroll
 * lists to collect what a user would see, find views by exact text, fire load-more and add books
 * to the server's store. Expected lists are computed from server.store, so assertions follow the
 * store's data and sort order.
 */
package com.teltavik.read.ui.main.mail

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bookserver.Book
import com.reader.ppxs.free.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solbeno.network.AppCache
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.server
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.secondpage.CommonBookActivity
import com.teltavik.read.ui.secondpage.NewBookActivity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertTrue
import com.teltavik.read.ui.rank.RankFragment
import com.teltavik.read.ui.rank.RankNewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Waits as [AppDriver.waitUntil] does, letting delayed posts and animations run too. */
internal fun settle(done: () -> Boolean) = AppDriver.waitUntil {
    // Each poll first advances the looper clock by 500 ms, so posts delayed by up to that much run
    // before done is checked again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); done()
}

/** The texts of [list] in order, as the user sees them scrolling from its top to its end ([until] one shows). */
internal fun seen(list: RecyclerView, until: String? = null): List<String> {
    // Always starts at the top, so the result covers the whole list no matter where an earlier
    // call left it.
    list.scrollToPosition(0)
    shadowOf(Looper.getMainLooper()).idle()
    // LinkedHashSet keeps first-seen order and drops texts that show up again in overlapping
    // scroll windows; a text shared by two items therefore appears only once.
    val out = LinkedHashSet<String>()
    while (true) {
        out += texts(list)
        // With until null, until in out is false because the set holds only strings, so the whole
        // list is read until it cannot scroll further down.
        if (until in out || !list.canScrollVertically(1)) return out.toList()
        // Scrolling half a height keeps the windows overlapping so no item is skipped, and the +1
        // still moves the list when its height is 0 or 1.
        list.scrollBy(0, list.height / 2 + 1)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Depth-first in child order: returns the first TextView whose text equals text exactly, or null
 * if there is none.
 */
internal fun textView(root: View, text: String): TextView? = when (root) {
    is TextView -> root.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
    else -> null
}

/** The user scrolls to the end of the list under [layout]: its load-more fires and settles. */
internal fun scrollToEnd(layout: SmartRefreshLayout): Boolean =
    layout.autoLoadMore(0, 1, 1f, false).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }

/** Adds [n] books of a channel and category to the stub server. */
internal fun addBooks(n: Int, channel: Int, category: Int) = repeat(n) {
    // Ids begin at 5000, so they stay apart from the 1001-style books; n = 6 adds ids 5000 to
    // 5005, named 加书0 to 加书5.
    server.store.books[5000 + it] = Book(5000 + it, channel, category, "加书$it", "某人", 1, 50_000, 10L + it, 5.0,
        "2020-01-01", emptyList(), "", emptyList(), mutableListOf())
}

/**
 * A 6000dp-tall window lets long lists lay out most items without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class BookCityTest {

    @Before fun setUp() {
        AppDriver.startServer()
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
    }

    @After fun tearDown() = AppDriver.finish()

    /**
     * Tab fragments sit one level down, in the child managers of the activity's fragments, so
     * those child managers are searched after the menu tap.
     */
    private fun <F : Fragment> open(menu: Int, type: Class<F>): Pair<MainActivity, F> {
        val main = AppDriver.launch(MainActivity::class.java)
        main.findViewById<View>(menu).performClick()
        return main to AppDriver.waitFor {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) }
        }.let(type::cast)
    }

    /** Taps [view], an item of a list whose clicks a touch listener handles. */
    private fun tap(view: View) {
        // Sends DOWN then UP at the item's centre, in the list's coordinates, because these lists
        // turn touches into clicks and performClick would not reach them.
        val list = view.parent as RecyclerView
        fun send(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
            action, view.left + view.width / 2f, view.top + view.height / 2f, 0))
        send(MotionEvent.ACTION_DOWN); send(MotionEvent.ACTION_UP)
    }

    /**
     * Keeps only texts that equal a book name in the store, which drops titles and labels; a
     * RecyclerView is read whole through seen.
     */
    private fun names(view: View) = (if (view is RecyclerView) seen(view) else texts(view)).filter { t -> server.store.books.values.any { it.name == t } }

    @Test
    fun storePageDrawsTheModulesAndATagSwitchLoadsThatTagsBooks() {
        val (_, mail) = open(R.id.menu_mail, MailFragment::class.java)
        val titles = listOf("主编力荐", "热门标签", "人气前三", "新书抢鲜", "猜你喜欢", "完本精选", "为你推荐")
        val list = mail.requireView().findViewById<RecyclerView>(R.id.rlv_home)
        // Waits until every module title has appeared, then checks that they appear in this order,
        // and the entry and tag labels in theirs.
        settle { seen(list).containsAll(titles) }
        val shown = seen(list)
        assertEquals(titles, shown.filter { it in titles })
        assertEquals(listOf("分类", "排行", "新书", "完本", "热血", "升级", "系统", "星际"),
            shown.filter { it in listOf("分类", "排行", "新书", "完本", "热血", "升级", "系统", "星际") })

        seen(list, "热门标签")
        val tagBooks = mail.requireView().findViewById<RecyclerView>(R.id.rv_book)
        // The tag module first shows tag 101's books.
        assertEquals(server.store.tagBooks(101).map { it.name }, names(tagBooks))
        textView(list, "系统")!!.performClick()
        settle { names(tagBooks) == server.store.tagBooks(103).map { it.name } }
        // While this lock is held, the request for 升级 is made before the tap back on 系统, so its
        // answer arrives late; the check below requires that it does not replace tag 103's books.
        synchronized(server) { // the server answers 升级 only after the user is back on 系统
            textView(list, "升级")!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            textView(list, "系统")!!.performClick()
        }
        // Waits for tagLoadingState to reach 3 before comparing the books.
        settle { mail.viewModel.tagLoadingState.value == 3 }
        assertEquals(server.store.tagBooks(103).map { it.name }, names(tagBooks))
    }

    @Test
    fun forYouPagesUntilTheServerHasNoMore() {
        // Six extra books in channel 1, category 11 give the recommended list more than one page.
        addBooks(6, 1, 11)
        val (_, mail) = open(R.id.menu_mail, MailFragment::class.java)
        settle { mail.viewModel.loadMoreState.value == 3 }
        val list = mail.requireView().findViewById<RecyclerView>(R.id.rlv_home)
        val layout = mail.requireView().findViewById<SmartRefreshLayout>(R.id.book_store_refresh)
        // Trace: one load-more adds 3 items; the next one adds none, loadMoreState becomes 9, page
        // stays 2, the count is unchanged and a further load-more does not start.
        val first = list.adapter!!.itemCount
        scrollToEnd(layout)
        settle { list.adapter!!.itemCount == first + 3 }
        scrollToEnd(layout)
        settle { mail.viewModel.loadMoreState.value == 9 }
        assertEquals(2, mail.viewModel.page)
        assertEquals(first + 3, list.adapter!!.itemCount)
        assertFalse(scrollToEnd(layout))
    }

    @Test
    fun aRankTypeListsItsBooksInTheServersOrder() {
        val (main, mail) = open(R.id.menu_mail, MailFragment::class.java)
        settle { textView(mail.requireView(), "排行") != null }
        // The entry's item is its parent and is tapped through touch events; the intent that tap
        // started is then launched as the rank activity.
        tap(textView(mail.requireView(), "排行")!!.parent as View)
        val rank = AppDriver.launch(RankNewActivity::class.java, shadowOf(main).nextStartedActivity)
        val fragment = AppDriver.waitFor { rank.supportFragmentManager.fragments.firstOrNull { it is RankFragment } }.requireView()
        val types = fragment.findViewById<RecyclerView>(R.id.rc_name)
        val books = fragment.findViewById<RecyclerView>(R.id.rc_detail)
        // Expected order is the store's own sort of channel 1 books: by views at first, and by
        // score after the type is switched.
        fun inOrder(sort: String) = server.store.sorted(server.store.books.values.filter { it.channel == 1 }, sort).map { it.name }
        settle { names(books) == inOrder("views") }
        (textView(types, "好评榜")!!.parent as View).performClick()
        settle { names(books) == inOrder("score") }
    }

    @Test
    fun bannerMoreAndNewBooksOpenTheirPagesAndTheStoreShowsOfflineFromTheCache() {
        val (main, mail) = open(R.id.menu_mail, MailFragment::class.java)
        val list = mail.requireView().findViewById<RecyclerView>(R.id.rlv_home)
        settle { seen(list).contains("为你推荐") }
        // Back to the top so the banner is laid out before it is searched for.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        fun banner(v: View): XBanner? = v as? XBanner ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { banner(g.getChildAt(it)) } }
        // Which book the first child opens depends on the banner page shown at that moment, so any
        // of the three ids is accepted.
        banner(list)!!.getChildAt(0).performClick()
        shadowOf(main).nextStartedActivity.let {
            assertEquals(BookDetailActivity::class.java.name, it.component!!.className)
            assertTrue(it.getLongExtra("bookId", 0) in listOf(1003L, 1001L, 1002L)) // the banner turns by itself
        }

        // seen scrolls until the module title is laid out; its parent item holds that module's
        // more button.
        val more = seen(list, "完本精选").let { textView(list, "完本精选")!!.parent as View }.findViewById<View>(R.id.item_recommend_more)
        more.performClick()
        val common = AppDriver.launch(CommonBookActivity::class.java, shadowOf(main).nextStartedActivity)
        // The more page has to list module 15's books in the store's order.
        settle { names(common.binding.contentList) == server.store.moduleBooks(15).map { it.name } }

        seen(list, "新书")
        tap(textView(list, "新书")!!.parent as View)
        val newBooks = AppDriver.launch(NewBookActivity::class.java, shadowOf(main).nextStartedActivity)
        // Waits for the new-book page's header text, then compares its first three books with the
        // store's newest channel 1 books.
        settle { "每周上新，先读为快" in texts(newBooks.binding.rlvContent) }
        assertEquals(server.store.sorted(server.store.books.values.filter { it.channel == 1 }, "new").map { it.name }.take(3),
            names(newBooks.binding.rlvContent).take(3))

        // After the server stops, a newly opened store tab must still show modules from its cache.
        server.stop()
        val (_, offline) = open(R.id.menu_mail, MailFragment::class.java)
        val cached = offline.requireView().findViewById<RecyclerView>(R.id.rlv_home)
        settle { seen(cached).containsAll(listOf("主编力荐", "完本精选")) }
    }
}
