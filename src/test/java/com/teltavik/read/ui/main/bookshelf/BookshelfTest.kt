/*
 * Drives the bookshelf tab of MainActivity under Robolectric against the stub server that
 * AppDriver starts, and checks that the shelf shows what the server holds. Each test first puts
 * books on the logged-in user's server shelf through BookRepository. It then launches the main
 * screen and finds the BookshelfFragment. Because the shelf fills asynchronously, the test polls
 * its RecyclerView with waitUntil before acting. Edit mode and the shelf menu appear in popup
 * windows, which the tests read through the application's latest popup.
 */
package com.teltavik.read.ui.main.bookshelf

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.PrefsManager
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.AppDriver.waitUntil
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.history.BookHistoryActivity
import com.teltavik.read.ui.search.SearchActivity
import com.teltavik.read.ui.read.ReadBookActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookshelfTest {
    /**
     * One repository serves all setup and server-side checks in a test; every call made through it
     * is wrapped in runBlocking.
     */
    private val books = BookRepository()

    /**
     * Order matters: the server must be up before sysInit and login reach it, and
     * AppCache.sysInitBean is filled before any screen launches.
     */
    @Before fun setUp() = runBlocking<Unit> {
        AppDriver.startServer()
        AppCache.sysInitBean = books.sysInit()
        AppDriver.login(PHONE)
    }

    @After fun tearDown() = AppDriver.finish()

    /**
     * Adds each id, as a string, to the server shelf in the order given; join(1001, 1002) makes
     * two calls, and the shelf later lists the last one joined first.
     */
    private fun join(vararg ids: Int) = runBlocking { ids.forEach { books.joinShujia("$it") } }

    /**
     * Each call launches a new MainActivity and returns its BookshelfFragment, so a second call
     * gives a new shelf; first throws if no fragment is a BookshelfFragment.
     */
    private fun shelf(): BookshelfFragment = AppDriver.launch(MainActivity::class.java)
        .supportFragmentManager.fragments.first { it is BookshelfFragment } as BookshelfFragment

    private fun BookshelfFragment.list() = requireView().findViewById<RecyclerView>(R.id.rvShuJia)

    /**
     * Idles the main looper 100 ms so pending layout binds the holders; a row not laid out gives a
     * null holder, and the !! then fails the test.
     */
    private fun BookshelfFragment.row(i: Int): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list().findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The most recently shown PopupWindow's content; both the edit bar and the shelf menu appear
     * here, so it is read right after the click that opens one.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Names the server now holds on the shelf, to show that a delete reached the server and not
     * only the list.
     */
    private fun serverShelf() = runBlocking { books.getShujiaList() }.list.map { it.name }

    @Test
    fun shelfListsTheServersBooksThenTheRecommendedAndReloadsOnAShelfChange() {
        join(1001, 1002)
        val shelf = shelf()
        // texts gives two entries per row, the title and a second text, so two books make four
        // entries; 1002 is first because it was joined last.
        waitUntil { texts(shelf.list()) == listOf("城南修表铺", "未读", "青灯问剑录", "未读") }
        val recommended = shelf.requireView().findViewById<RecyclerView>(R.id.rvRecommend)
        assertEquals(listOf("星港守夜人", "长安糖水铺", "云上有仙府"), texts(recommended))

        join(1003)
        // The UP_SHELF event makes the shelf reload; 1003, joined last, must then be at the top.
        LiveEventBus.get<Boolean>("UP_SHELF").post(true)
        waitUntil { texts(shelf.list()).firstOrNull() == "星港守夜人" }
        // nextStartedActivity removes the intent it returns, so each loop pass sees only the
        // activity its own icon started.
        for ((icon, screen) in listOf(R.id.ivSearch to SearchActivity::class.java, R.id.ivReadHistory to BookHistoryActivity::class.java)) {
            shelf.requireView().findViewById<View>(icon).performClick()
            assertEquals(screen.name, shadowOf(shelf.requireActivity()).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun editModeSelectsAndDeletesOnTheServer() {
        join(1001, 1002, 1003)
        val shelf = shelf()
        waitUntil { shelf.list().adapter!!.itemCount == 3 }
        // A long press enters edit mode with the pressed row already selected, so the count reads
        // 1.
        shelf.row(0).performLongClick()
        val bar = popup()
        assertEquals("删除 (1)", bar.text(R.id.tv_delete_count))
        shelf.row(1).performClick()
        assertEquals("删除 (2)", bar.text(R.id.tv_delete_count))
        // Tapping a selected row deselects it: row 1 goes off and row 2 comes on, so rows 0 and 2
        // stay selected and the count is still 2.
        shelf.row(1).performClick()
        shelf.row(2).performClick()
        assertEquals("删除 (2)", bar.text(R.id.tv_delete_count))
        assertEquals("全选", bar.text(R.id.tv_select_all))
        // Select-all toggles: the first press selects all three and changes its own label, and the
        // second clears everything so the delete label shows no number.
        bar.findViewById<View>(R.id.tv_select_all).performClick()
        assertEquals("删除 (3)" to "取消全选", bar.text(R.id.tv_delete_count) to bar.text(R.id.tv_select_all))
        bar.findViewById<View>(R.id.tv_select_all).performClick()
        assertEquals("删除", bar.text(R.id.tv_delete_count))

        shelf.row(0).performClick()
        shelf.row(2).performClick()
        // Rows 0 and 2 are 1003 and 1001, newest first, so after the delete only 1002 is left,
        // both in the list and on the server.
        bar.findViewById<View>(R.id.tv_delete_count).performClick()
        waitUntil { texts(shelf.list()) == listOf("城南修表铺", "未读") }
        assertEquals(listOf("城南修表铺"), serverShelf())

        // The menu's edit entry sets editMode to 1, and its back entry resets it to 0 and clears
        // the selection; after that, a row tap opens the reader for 1002 with bookOpenType 1.
        shelf.requireView().findViewById<View>(R.id.tvEditBook).performClick()
        popup().findViewById<View>(R.id.ll_shelf_edit).performClick()
        assertEquals(1, shelf.adapter.editMode)
        popup().findViewById<View>(R.id.tv_sj_back).performClick()
        assertEquals(0 to 0, shelf.adapter.editMode to shelf.adapter.selectedItems.size)
        shelf.row(0).performClick()
        val read = shadowOf(shelf.requireActivity()).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name, read.component!!.className)
        assertEquals("1002" to 1, read.getStringExtra("bookId") to read.getIntExtra("bookOpenType", 0))
    }

    @Test
    fun aShelfWhoseViewIsMadeAgainShowsItsBooks() {
        join(1001)
        val shelf = shelf()
        waitUntil { shelf.list().adapter!!.itemCount == 1 }
        // Detach and attach destroy and rebuild the fragment's view while keeping the same
        // fragment, so the new list has to be filled again.
        shelf.parentFragmentManager.beginTransaction().detach(shelf).commitNow()
        shelf.parentFragmentManager.beginTransaction().attach(shelf).commitNow()
        waitUntil { texts(shelf.list()).contains("青灯问剑录") }
    }

    @Test
    fun gridOrListChoiceSurvivesANewShelf() {
        join(1001)
        val shelf = shelf()
        waitUntil { shelf.list().adapter!!.itemCount == 1 }
        // A new shelf starts with view type 1; the menu's type entry changes it to 0.
        assertEquals(1, shelf.list().adapter!!.getItemViewType(0))
        shelf.requireView().findViewById<View>(R.id.tvEditBook).performClick()
        assertEquals("列表模式", popup().text(R.id.tv_type))
        popup().findViewById<View>(R.id.ll_shelf_type).performClick()
        waitUntil { shelf.list().adapter!!.itemCount == 1 && shelf.list().adapter!!.getItemViewType(0) == 0 }

        // A new MainActivity builds a new fragment, and it must still come up with type 0, so the
        // choice outlives the fragment; the menu then offers the other mode.
        val again = shelf()
        waitUntil { again.list().adapter!!.itemCount == 1 }
        assertEquals(0, again.list().adapter!!.getItemViewType(0))
        assertTrue(texts(again.list()).containsAll(listOf("青灯问剑录", "连载中·玄幻")))
        again.requireView().findViewById<View>(R.id.tvEditBook).performClick()
        assertEquals("宫格模式", popup().text(R.id.tv_type))
    }

    @Test
    fun emptyShelfLeadsToTheBookCityAndOfflineShowsTheCacheOrTheNoNetworkView() {
        val shelf = shelf()
        val empty = shelf.requireView().findViewById<View>(R.id.ll_empty)
        waitUntil { empty.visibility == View.VISIBLE }
        // Tapping the empty view must move the main pager to page 1.
        empty.performClick()
        assertEquals(1, shelf.requireActivity().findViewById<ViewPager>(R.id.view_pager_main).currentItem)

        join(1001)
        // autoRefresh runs the pull-to-refresh reload, so the newly joined book appears without a
        // relaunch.
        shelf.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.mRefresh).autoRefresh()
        waitUntil { texts(shelf.list()).contains("青灯问剑录") }
        // Once the server stops, a new shelf must still show the book, taken from the shelf cached
        // in PrefsManager.
        AppDriver.server.stop()
        val cached = shelf()
        waitUntil { texts(cached.list()).contains("青灯问剑录") }

        // With the cached shelf cleared, there is nothing to show offline: the no-network view
        // must appear and the empty view stay hidden.
        PrefsManager.setCacheShelf(null)
        val none = shelf().requireView()
        waitUntil { none.findViewById<View>(R.id.ll_no_next).visibility == View.VISIBLE }
        assertEquals(View.GONE, none.findViewById<View>(R.id.ll_empty).visibility)
    }

    companion object { const val PHONE = "13800002222" }
}
