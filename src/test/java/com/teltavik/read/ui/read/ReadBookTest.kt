/*
 * These Robolectric tests drive ReadBookActivity against AppDriver's server. Each test opens a
 * book with an intent that carries the book id, chapter index and open type, then waits until
 * ReadBook holds a current chapter and the page view has a width. Page turns are simulated with
 * touch events at a fraction of the page width. Results are checked in ReadBook's shared static
 * state, the local BookDatabase, and the server's user store, which is read while holding the
 * server's monitor. setUp starts the server and logs in before every test, and tearDown hands
 * cleanup to AppDriver.finish.
 */
package com.teltavik.read.ui.read

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Insets
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView
import app.read.service.help.ReadBook
import app.util.PrefsUtil
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.help.ReadBookConfig
import com.teltavik.read.AppDriver.waitUntil
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.end.EndRecommendActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.teltavik.read.ui.record.ReadRecordActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ReadBookTest {
    /**
     * A getter, so each use reads AppDriver.server as it is now. The test instance is constructed
     * before setUp calls startServer, so a value captured at construction would miss it.
     */
    private val server get() = AppDriver.server
    private val repo = BookRepository()

    @Before fun setUp() {
        AppDriver.startServer()
        AppDriver.login()
    }

    @After fun tearDown() = AppDriver.finish()

    /**
     * Runs read while holding the server object's monitor and returns its result, so store reads
     * happen under that lock.
     */
    private fun <T> onServer(read: () -> T): T = synchronized(server) { read() }
    /**
     * first() throws NoSuchElementException if the store has no users yet.
     */
    private fun user() = onServer { server.store.users.values.first() }

    private fun open(bookId: Int, type: Int, chapter: Int = 0): ReadBookActivity {
        // Clearing the chapter first keeps the wait below from passing on a chapter left over from
        // an earlier open, for example the second open in
        // openingFromTheShelfResumesTheSavedChapter.
        ReadBook.curTextChapter = null
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadBookActivity::class.java)
            .putExtra("bookId", bookId.toString()).putExtra("chapterIndex", chapter).putExtra("bookOpenType", type).putExtra("key", "")
        val activity = AppDriver.launch(ReadBookActivity::class.java, intent)
        // A width above zero is needed as well as a chapter, because tap computes its x coordinate
        // from page.width.
        waitUntil { ReadBook.curTextChapter != null && activity.binding.pageView.width > 0 }
        return activity
    }

    /** Taps the page's right third until the shown chapter is no longer [from] (or [done] holds). */
    private fun turnPast(activity: ReadBookActivity, from: Int, done: () -> Boolean = { ReadBook.curTextChapter?.position ?: from != from }) {
        // The default done compares (position ?: from) with from, because the elvis operator binds
        // tighter than !=, so a null chapter counts as still being on from.
        val page = activity.binding.pageView
        // Allows at most 50 taps. After each one it waits for a chapter to be present again,
        // because a turn into a new chapter can briefly leave none.
        repeat(50) {
            if (done()) return
            tap(page, 0.9f)
            waitUntil { ReadBook.curTextChapter != null }
        }
        // Covers a last tap whose effect is still pending when the repeat ends; waitUntil fails if
        // done never holds.
        waitUntil(done)
    }

    private fun tap(page: View, at: Float) {
        // Down and up use the same timestamp and point, at the vertical middle. On a 1000 px wide
        // page, at = 0.9 puts x at 900.
        val t = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.width * at, page.height / 2f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, page.width * at, page.height / 2f, 0))
    }

    @Test
    fun theChapterDrawerStartsBelowTheStatusBar() {
        // A 60 px top system inset must become exactly the drawer's top padding, not an amount
        // added to an existing padding.
        val drawer = open(1001, 1).findViewById<View>(R.id.reader_index_view)
        drawer.dispatchApplyWindowInsets(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 60, 0, 0)).build())
        assertEquals(60, drawer.paddingTop)
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theMenuBarOfATallScreenStaysAboveTheNavigationBar() {
        val bar = open(1001, 1).findViewById<View>(R.id.ll_bottom_bg)
        val before = bar.paddingBottom
        bar.dispatchApplyWindowInsets(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 120)).build())
        assertEquals(before + 120, bar.paddingBottom)
    }

    @Test
    fun openingFromTheShelfResumesTheSavedChapter() {
        // The book row comes from the repository's directory call and has chapter index 2 stored
        // locally before opening, so open type 1 must resume there rather than at the intent's
        // chapter 0.
        val saved = runBlocking { repo.getDirectory(1003) }.book_info.apply { durChapterIndex = 2 }
        BookDatabase.get().bookDao.insert(saved)
        val activity = open(1003, 1)
        assertEquals(2, ReadBook.curTextChapter!!.position)
        assertTrue(activity.binding.tvBottomDes.text.startsWith(ReadBook.curTextChapter!!.title))
        // Opening the book also has to put it in the user's reading history on the server.
        assertTrue(onServer { 1003 in user().history })

        // the listen page's "原文" opens the audio chapter, not the saved one
        open(1003, 3, 1)
        assertEquals(1, ReadBook.curTextChapter!!.position)
    }

    @Test
    fun turningPastAChaptersLastPageOpensTheNextAndSavesProgress() {
        val activity = open(1001, 2, 0)
        assertEquals(0, ReadBook.curTextChapter!!.position)
        // Backdating the open time by 10 s is what lets the server's readSeconds reach at least 10
        // in the wait below.
        PrefsUtil.putLong("read_open_time", System.currentTimeMillis() - 10_000)
        turnPast(activity, 0)
        val next = ReadBook.curTextChapter!!
        assertEquals(1, next.position)
        // The local save happens asynchronously, so the wait polls until chapter index 1 is stored
        // before the row's other fields are read.
        waitUntil { BookDatabase.get().bookDao.getBook("1001")!!.durChapterIndex == 1 }
        val local = BookDatabase.get().bookDao.getBook("1001")!!
        assertEquals(next.title, local.durChapterTitle)
        assertTrue(local.durChapterTime > 0)
        // The server must record both the new chapter id as the history position and the reading
        // time.
        waitUntil { onServer { user().history[1001]?.chapterId == next.chapterId.toLong() && user().readSeconds >= 10 } }
        assertTrue(activity.binding.tvBottomDes.text.startsWith(next.title))
    }

    @Test
    fun readingTimeIsKeptAndListedInTheReadRecords() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadBookActivity::class.java)
            .putExtra("bookId", "1001").putExtra("chapterIndex", 0).putExtra("bookOpenType", 2).putExtra("key", "")
        // The activity is built directly rather than through AppDriver.launch, so the test can
        // step it through pause, stop and destroy itself.
        val reader = Robolectric.buildActivity(ReadBookActivity::class.java, intent).setup()
        waitUntil { ReadBook.curTextChapter != null }
        // Moving the start time back by 65,000 ms makes the saved record 65 s long, which the
        // records list shows as 1 minute 5 seconds.
        ReadBook.readStartTime -= 65_000
        reader.pause().stop().destroy()
        waitUntil { BookDatabase.get().readRecordDao.getAll().isNotEmpty() }
        val records = AppDriver.launch(ReadRecordActivity::class.java)
        val list = records.binding.recyclerView
        // Measuring with zero specs (UNSPECIFIED) and then laying out at 1080 x 2000 creates the
        // rows, so their texts can be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(listOf("青灯问剑录", "1分钟5秒"), AppDriver.texts(list))
    }

    @Test
    fun theLastChaptersEndOpensTheRecommendations() {
        // Chapter index 2 is the book's last chapter here. The stop condition is a pending started
        // activity, not a chapter change.
        val activity = open(1001, 2, 2)
        turnPast(activity, 2) { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        val end = shadowOf(activity).nextStartedActivity
        assertEquals(EndRecommendActivity::class.java.name, end.component!!.className)
        assertEquals("连载中", end.getStringExtra("status"))

        // Robolectric does not start the captured intent, so the test launches it by hand. The
        // list is filled asynchronously, hence the wait on the adapter's item count.
        val page = AppDriver.launch(EndRecommendActivity::class.java, end)
        val list = page.findViewById<RecyclerView>(R.id.mEndRv)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(AppDriver.texts(page.window.decorView).contains("未完待续，作者正在努力码字…"))
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The first recommended row must open BookDetailActivity with a positive book id.
        list.getChildAt(0).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getLongExtra("bookId", 0) > 0)

        // The same intent with its status extra replaced must show the finished-book message
        // instead.
        val finished = AppDriver.launch(EndRecommendActivity::class.java, Intent(end).putExtra("status", "已完结"))
        assertTrue(AppDriver.texts(finished.window.decorView).contains("本书已完结"))
    }

    @Test
    fun leavingAnUnshelvedBookOffersToAddIt() {
        // Book 1002 is not on the shelf. Going back asks whether to add it, and the positive
        // button must both add it on the server and finish the screen.
        val activity = open(1002, 2, 0)
        activity.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(onServer { 1002 in user().shelf })

        // Resetting means the null check below only sees dialogs raised after the second open.
        ShadowDialog.reset()
        val again = open(1002, 1)
        // The book is now shelved, so going back finishes at once without a dialog.
        again.onBackPressed()
        assertTrue(again.isFinishing)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun tapZonesVolumeKeysMenuMoreSheetAndDrawerSort() {
        val activity = open(1003, 2, 1)
        val page = activity.binding.pageView
        tap(page, 0.1f) // left on a chapter's first page: the previous chapter at its last page
        waitUntil { ReadBook.curTextChapter?.position == 0 }
        // The previous chapter opens at its last page, whose index is pageSize - 1.
        assertEquals(ReadBook.curTextChapter!!.pageSize - 1, page.pageIndex)

        // A tap in the middle of the page shows the menu instead of turning the page.
        tap(page, 0.5f)
        assertTrue(activity.binding.readMenu.isShown)
        activity.binding.readMenu.findViewById<View>(R.id.ll_setting).performClick()
        // Idling the main looper lets the fragment transaction commit, so the readMore fragment
        // can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val more = activity.supportFragmentManager.findFragmentByTag("readMore")!!.requireView()
        // Each switch toggles a setting: swt_dark1 turns on tap-anywhere-goes-forward, and
        // swt_dark turns off volume-key paging.
        more.findViewById<View>(R.id.swt_dark1).performClick()
        assertTrue(ReadBookConfig.isClickAllNext)
        more.findViewById<View>(R.id.swt_dark).performClick()
        assertFalse(ReadBookConfig.isVolumePaging)
        // With volume paging off, onKeyDown returns false, meaning the key is not consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        tap(page, 0.1f) // tap anywhere goes forward
        waitUntil { ReadBook.curTextChapter?.position == 1 }

        // Toggling the same switch again turns volume paging back on, and volume up then pages
        // back into chapter 0.
        more.findViewById<View>(R.id.swt_dark).performClick()
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        waitUntil { ReadBook.curTextChapter?.position == 0 }

        // Sorting must reverse the drawer's chapter list, from 0..3 to 3 down to 0.
        activity.binding.clSort.performClick()
        assertEquals(listOf(3, 2, 1, 0), activity.viewModel.chapters.value!!.map { it.chapterIndex })
    }
}
