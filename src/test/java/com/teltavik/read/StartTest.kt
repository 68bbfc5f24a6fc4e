/*
 * Walks through the app's start as a user meets it, against the stub book server. It covers the
 * first-run consent, declining that consent, a deep link into a book, and the main screen's bottom
 * bar and back key. setUp points the app at a fresh server before each test. tearDown stops that
 * server and ends every launched activity, so no screen carries over into the next test. A screen
 * is not really started; the test reads the intent that Robolectric recorded and launches it
 * itself when it needs to go further.
 */
package com.teltavik.read

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.solbeno.network.repository.BookRepository
import kotlinx.coroutines.runBlocking
import app.dialog.PermissionDialog
import app.dialog.PrivacyDialog
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.main.bookshelf.BookshelfFragment
import com.teltavik.read.ui.main.mail.BookCityFragment
import com.teltavik.read.ui.main.my.MyFragment
import com.teltavik.read.ui.main.type.TypeFragment
import com.teltavik.read.ui.user.UserLikeActivity
import com.teltavik.read.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before fun setUp() = AppDriver.startServer()

    @After fun tearDown() = AppDriver.finish()

    private fun welcome(intent: Intent? = null) = AppDriver.launch(WelcomeActivity::class.java, intent)

    @Test
    fun firstRunAsksConsentThenGoesThroughReadingPreferenceToMain() {
        val activity = welcome()
        val consent = ShadowDialog.getLatestDialog()
        // On a first run the consent dialog appears at once, as a PermissionDialog.
        assertTrue(consent is PermissionDialog)
        consent.findViewById<View>(R.id.tv_agree).performClick()

        // After the agree tap the next screen is not started at once, so waitFor runs the main
        // looper until an intent has been recorded.
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(UserLikeActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("from", -1))
        // By this point the server's init data is cached, including a channel list that is not
        // empty.
        assertTrue(AppCache.sysInitBean!!.commom_config!!.channel_list!!.isNotEmpty())

        // The recorded intent is replayed, so the preference page gets the same extras the start
        // flow gave it.
        val like = AppDriver.launch(UserLikeActivity::class.java, next)
        like.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(like).nextStartedActivity.component!!.className)

        // Second start: reset clears the dialogs recorded so far. A null latest dialog then proves
        // consent is not asked again, and the start goes straight to MainActivity.
        ShadowDialog.reset()
        val again = welcome()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(again).nextStartedActivity }.component!!.className)
    }

    @Test
    fun disagreeingShowsThePrivacyDialog() {
        welcome()
        // Tapping the refuse button makes the latest dialog a PrivacyDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_no).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyDialog)
    }

    @Test
    fun deepLinkOpensTheBooksDetail() {
        // A detail link carrying id=3 opens BookDetailActivity immediately, with bookId 3 as a
        // Long. The same link without an id starts nothing.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ppxs://app.ppxs/detail?id=3"))
        val opened = shadowOf(welcome(link)).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(3L, opened.getLongExtra("bookId", 0))
        assertNull(shadowOf(welcome(Intent(Intent.ACTION_VIEW, Uri.parse("ppxs://app.ppxs/detail")))).nextStartedActivity)
    }

    @Test
    fun bottomBarSwitchesTheFourTabsAndBackTwiceLeaves() {
        // The init data is cached before MainActivity starts, in the state the start flow would
        // leave it.
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
        val main = AppDriver.launch(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.view_pager_main)
        // Each entry holds a menu item, the fragment class shown on that tab, and a text that tab
        // must show once its data arrives. The shelf has no such text, so its entry has no wait.
        val tabs = listOf(
            Triple(R.id.menu_bookshelf, BookshelfFragment::class.java, null),
            Triple(R.id.menu_mail, BookCityFragment::class.java, "男生"),
            Triple(R.id.menu_type, TypeFragment::class.java, "玄幻"),
            Triple(R.id.menu_my_config, MyFragment::class.java, "客服邮箱：help@example.com")
        )
        for ((index, tab) in tabs.withIndex()) {
            main.findViewById<View>(tab.first).performClick()
            // Tapping the items in bottom-bar order moves the pager to pages 0 through 3.
            assertEquals(index, pager.currentItem)
            val shown = main.supportFragmentManager.fragments.first { tab.second.isInstance(it) }
            tab.third?.let { text -> AppDriver.waitUntil { AppDriver.texts(shown.requireView()).contains(text) } }
        }
        main.findViewById<View>(R.id.menu_bookshelf).performClick()

        // A full back press is a key down followed by a key up, the way a device sends it.
        fun back() {
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        // From the shelf tab the first back press only shows the exit-hint toast and leaves the
        // task in place. The second press moves the task to the back.
        back()
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        back()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }
}
