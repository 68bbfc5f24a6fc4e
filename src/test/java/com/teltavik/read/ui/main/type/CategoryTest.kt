/*
 * Tests the category tab and the filter screen it opens. SortFg lists the server's categories, and
 * tapping one starts ReclassifyActivity with the chosen id and its sibling ids. That screen
 * reloads from the server on each filter change and pages its results. The shown books are
 * compared with server.store's views order, filtered as each filter demands. Scrolling, text
 * lookup, waiting and load-more come from BookCityTest's helpers.
 */
package com.teltavik.read.ui.main.type

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.reader.ppxs.free.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solbeno.network.AppCache
import com.solbeno.network.model.TagListBean
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.server
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.main.mail.addBooks
import com.teltavik.read.ui.main.mail.scrollToEnd
import com.teltavik.read.ui.main.mail.seen
import com.teltavik.read.ui.main.mail.settle
import com.teltavik.read.ui.main.mail.textView
import com.teltavik.read.ui.secondpage.ReclassifyActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tall window lets the filter screen's long list lay out mostly without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class CategoryTest {

    @Before fun setUp() {
        AppDriver.startServer()
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
    }

    @After fun tearDown() = AppDriver.finish()

    /** The category tab's first SortFg, as the user sees it, and the filter screen its category [name] opens. */
    private fun openCategory(name: String): Pair<View, Intent> {
        // Launches main, switches to the category tab, waits for the nested SortFg and taps the
        // category's item; the returned intent is the one that tap started, which callers either
        // launch or inspect.
        val main = AppDriver.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.menu_type).performClick()
        val sort = AppDriver.waitFor {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is SortFg }
        }.requireView()
        settle { textView(sort, name) != null }
        (textView(sort, name)!!.parent as View).performClick()
        return sort to shadowOf(main).nextStartedActivity
    }

    /**
     * Only texts that are book names in the store, kept in on-screen order.
     */
    private fun books(screen: ReclassifyActivity) =
        seen(screen.findViewById(R.id.rlv_content)).filter { t -> server.store.books.values.any { it.name == t } }

    /** Scrolls the filter screen to the filter [text] and taps it. */
    private fun pick(screen: ReclassifyActivity, text: String) {
        // Scrolls until text is laid out so textView can find it; the tappable filter item is its
        // parent.
        val list = screen.findViewById<RecyclerView>(R.id.rlv_content)
        seen(list, text)
        (textView(list, text)!!.parent as View).performClick()
    }

    /**
     * Expected books: those of category that pass keep, in the store's views order.
     */
    private fun channelBooks(category: Int, keep: (bookserver.Book) -> Boolean = { true }) =
        server.store.sorted(server.store.books.values.filter { it.category == category && keep(it) }, "views").map { it.name }

    @Test
    fun sortFgListsTheServersCategoriesAndOneOpensTheFilterScreen() {
        val (sort, opened) = openCategory("都市")
        // The SortFg shows one text before its three categories; picking 12 passes both that id
        // and all three sibling ids.
        assertEquals(listOf("男生", "玄幻", "都市", "科幻"), texts(sort))
        assertEquals(ReclassifyActivity::class.java.name, opened.component!!.className)
        assertEquals(12, opened.getIntExtra("classifyId", 0))
        assertEquals(listOf(11, 12, 13), (opened.getSerializableExtra("classifyList") as TagListBean).list!!.map { it.id })
    }

    @Test
    fun aFilterChangeSendsItsParameterAndShowsOnlyMatchingBooks() {
        val screen = AppDriver.launch(ReclassifyActivity::class.java, openCategory("玄幻").second)
        settle { books(screen) == channelBooks(11) }
        // A book's detail line has to appear with exactly this formatting.
        assertTrue("云舟客 | 连载中 · 32.6万字" in seen(screen.findViewById(R.id.rlv_content)))
        // Filters add up: status first, then a word range, then the category.
        pick(screen, "已完结")
        settle { books(screen) == channelBooks(11) { it.status == 2 } }
        pick(screen, "10万字以下")
        // No book matches, yet the adapter still holds 4 items, none of them books.
        settle { books(screen).isEmpty() && screen.findViewById<RecyclerView>(R.id.rlv_content).adapter!!.itemCount == 4 }
        pick(screen, "都市")
        // Changing the category keeps the earlier filters; isNotEmpty stops an empty list from
        // passing the comparison.
        settle { books(screen) == channelBooks(12) { it.status == 2 && it.words < 100_000 } && books(screen).isNotEmpty() }
    }

    @Test
    fun emptyFilterListsInTheConfigStillListTheBooks() {
        // With the status and word filter lists emptied in the config, the screen must still list
        // every book of the category.
        AppCache.sysInitBean!!.commom_config!!.apply { update_status_filter = mutableListOf(); words_filter = mutableListOf() }
        val screen = AppDriver.launch(ReclassifyActivity::class.java, openCategory("玄幻").second)
        settle { books(screen) == channelBooks(11) }
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        // Adding 25 books to category 11 makes 27 in all, so the first page holds 20 and the
        // second the remaining 7.
        addBooks(25, 1, 11)
        val screen = AppDriver.launch(ReclassifyActivity::class.java, openCategory("玄幻").second)
        val list = screen.findViewById<RecyclerView>(R.id.rlv_content)
        settle { screen.viewModel.bookList.size == 20 }
        val layout = screen.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        scrollToEnd(layout)
        // The adapter holds 3 rows besides the 27 books.
        settle { screen.viewModel.bookList.size == 27 && list.adapter!!.itemCount == 3 + 27 }
        assertEquals(channelBooks(11), screen.viewModel.bookList.map { it.name })
        // After the last page, load-more does not start and page stays 2.
        assertFalse(scrollToEnd(layout))
        assertEquals(2, screen.viewModel.page)
    }
}
