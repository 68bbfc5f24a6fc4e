/*
 * These Robolectric tests cover SearchActivity against AppDriver's server, with the sysInit
 * configuration stored in AppCache before each test. Helpers type a keyword and fire the
 * keyboard's search action, read book names and history keys straight from the adapters' data, and
 * tap rows by their text after forcing a layout. The assertions follow the results list, the
 * keyword history in the local searchDao, the popup windows used for sorting and filtering, and
 * counters in the server's store.
 */
package com.teltavik.read.ui.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import bookserver.Book
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.AppDriver.waitUntil
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before fun setUp() {
        AppDriver.startServer()
        // The screen reads its sort and filter options from this config, which
        // emptyFilterListsInTheConfigFallBackToTheDefaults edits before opening.
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
    }

    @After fun tearDown() = AppDriver.finish()

    private fun open() = AppDriver.launch(SearchActivity::class.java)

    private fun SearchActivity.search(text: String) {
        // Setting the text and then sending IME_ACTION_SEARCH reproduces pressing the keyboard's
        // search key.
        binding.mSearchContentEt.setText(text)
        binding.mSearchContentEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Names are read from the adapter's data, so no layout is needed, unlike tap.
     */
    private fun SearchActivity.results() = (binding.rlvSearch.adapter as SearchAdapter).data.map { it.name }

    private fun SearchActivity.history() = (binding.rlvHistory.adapter as HistoryAdapter).data.map { it.key }

    /** Taps the row of [list] showing [text], laying the list out first if it has not been. */
    private fun tap(list: RecyclerView, text: String) = waitFor {
        // Layout is forced only while fewer rows exist than items, using exact specs of 1000 x
        // 4000. waitFor repeats the block until a row containing text turns up.
        if (list.childCount < list.adapter!!.itemCount) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
        }
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppDriver.texts(it) }
    }.performClick()

    /**
     * Sort and filter choices appear in a popup window, so their lists are found through the
     * application's latest popup rather than the activity's views.
     */
    private fun popupList(id: Int) = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(id)

    @Test
    fun searchListsMatchingBooksRecordsTheKeywordAndOpensTheDetail() {
        val activity = open()
        activity.search("升级")
        assertEquals(listOf("青灯问剑录", "星港守夜人", "荒原种田记"), waitFor { activity.results().ifEmpty { null } })
        // The keyword becomes the newest history entry, and the hot-words block is hidden once
        // results show.
        assertEquals("升级", BookDatabase.get().searchDao.getListByTime()!!.first().key)
        assertEquals(View.GONE, activity.binding.llHot.visibility)

        tap(activity.binding.rlvSearch, "星港守夜人")
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen is opened with source 2 when it comes from search.
        assertEquals(2, detail.getIntExtra("source", 0))
        AppDriver.launch(BookDetailActivity::class.java, detail)
        // Launching the detail screen reports the pick to the server, which is seen as book 1003's
        // picked count becoming 1.
        waitUntil { AppDriver.server.store.book(1003).picked == 1 }

        activity.search("无此书")
        // A keyword that matches nothing clears the list and shows the adapter's empty view.
        waitUntil { activity.results().isEmpty() && (activity.binding.rlvSearch.adapter as SearchAdapter).hasEmptyView() }
    }

    @Test
    fun emptyKeywordIsRefusedAndSendsNothing() {
        val activity = open()
        activity.search("升级")
        waitUntil { activity.results().size == 3 }
        // A keyword of only spaces is refused with a toast.
        activity.search("   ")
        waitUntil { ShadowToast.getLatestToast()?.view?.let { "请输入搜索内容" in AppDriver.texts(it) } == true }
        // The pause and the idle give any request that was wrongly sent time to land before the
        // asserts check that results and history are unchanged.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.results().size)
        assertEquals(listOf("升级"), BookDatabase.get().searchDao.getListByTime()!!.map { it.key })
    }

    @Test
    fun sortAndFilterRerunTheSearchWithTheirParameters() {
        val activity = open()
        activity.search("升级")
        waitUntil { activity.results().size == 3 }

        activity.binding.llZh.performClick()
        // Choosing a sort option relabels the sort bar and reruns the search; the wait holds until
        // the new first result appears.
        tap(popupList(R.id.rc_content), "最新上架")
        assertEquals("最新上架", activity.binding.tvZh.text.toString())
        assertEquals(listOf("星港守夜人", "青灯问剑录", "荒原种田记"), waitFor { activity.results().takeIf { it[0] == "星港守夜人" } })

        activity.binding.llSx.performClick()
        // Each filter pick reruns the search. The status filter leaves one book, and the
        // word-count range leaves none.
        tap(popupList(R.id.rc_status), "已完结")
        assertEquals(listOf("荒原种田记"), waitFor { activity.results().takeIf { it.size == 1 } })

        activity.binding.llSx.performClick()
        tap(popupList(R.id.rc_wordnums), "10万字以下")
        waitUntil { activity.results().isEmpty() }
    }

    @Test
    fun emptyFilterListsInTheConfigFallBackToTheDefaults() {
        // All three filter lists are emptied before the screen opens, so its sort label has to
        // come from built-in defaults.
        AppCache.sysInitBean!!.commom_config!!.apply { sort_filter = mutableListOf(); update_status_filter = mutableListOf(); words_filter = mutableListOf() }
        assertEquals("综合排序", open().binding.tvZh.text.toString())
    }

    @Test
    fun hotWordsAndSuggestionsSearchTheirWord() {
        val activity = open()
        // Tapping a hot word both fills the input and searches it.
        tap(activity.binding.rlvHot, "修表")
        assertEquals(listOf("城南修表铺"), waitFor { activity.results().ifEmpty { null } })
        assertEquals("修表", activity.binding.mSearchContentEt.text.toString())

        activity.binding.mClearInputView.performClick()
        // Typing shows the suggestion list. Picking a suggestion searches its title and hides the
        // list again.
        activity.binding.mSearchContentEt.setText("星港")
        assertEquals(View.VISIBLE, activity.binding.rlvHit.visibility)
        tap(activity.binding.rlvHit, "星港守夜人")
        assertEquals(listOf("星港守夜人"), waitFor { activity.results().takeIf { it == listOf("星港守夜人") } })
        assertEquals(View.GONE, activity.binding.rlvHit.visibility)
    }

    @Test
    fun historyKeepsTheNewest15AndClears() {
        val activity = open()
        // The 2 ms pause keeps successive entries' times apart, so newest-first order runs from
        // k16 down to k2 once k1, the oldest of 16, is dropped to keep 15.
        for (i in 1..16) { activity.search("k$i"); Thread.sleep(2) }
        activity.binding.mClearInputView.performClick()
        assertEquals((16 downTo 2).map { "k$it" }, waitFor { activity.history().takeIf { it.size == 15 && it[0] == "k16" } })

        // Tapping a history row searches it again, which makes k5 the newest entry.
        tap(activity.binding.rlvHistory, "k5")
        assertEquals("k5", activity.binding.mSearchContentEt.text.toString())
        assertEquals("k5", BookDatabase.get().searchDao.getListByTime()!!.first().key)

        activity.binding.mClearInputView.performClick()
        // The delete action clears every entry and hides the whole history section.
        activity.binding.llDelete.performClick()
        waitUntil { activity.history().isEmpty() }
        assertEquals(View.GONE, activity.binding.llHistory.visibility)
    }

    @Test
    fun scrollingLoadsPagesUntilTheServerHasNoMore() {
        val store = AppDriver.server.store
        val b = store.book(1001)
        // Twelve books copied from book 1001's fields share one name prefix, so a single keyword
        // matches all of them.
        repeat(12) {
            store.books[9000 + it] = Book(9000 + it, b.channel, b.category, "分页书$it", b.author, b.status, b.words, b.views,
                b.score, b.created, b.tags, b.description, b.chapters, mutableListOf())
        }
        val activity = open()
        activity.search("分页书")
        // The first page holds 10 results. Loading more fetches the other 2, and the screen must
        // stay open when the server has nothing further.
        waitUntil { activity.results().size == 10 }
        activity.binding.smartRefreshLayout.autoLoadMore()
        waitUntil { activity.results().size == 12 }
        assertEquals(8, activity.viewModel.stateLiveData.value)
        assertFalse(activity.isFinishing)
    }
}
