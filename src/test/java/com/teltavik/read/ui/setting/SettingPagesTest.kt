/*
 * These Robolectric tests cover the settings, reading history, feedback, about, web and
 * other-config screens against AppDriver's server. setUp stores the sysInit config and a logged-in
 * user in AppCache and sets the is_login preference to 1, so every screen starts signed in.
 * Activities that a screen starts are captured through Robolectric shadows and launched by hand.
 * confirm presses the latest AlertDialog's positive button, and firstText finds a TextView by
 * exact text anywhere in a view tree.
 */
package com.teltavik.read.ui.setting

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.PrefsUtil
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.AppDriver.waitUntil
import com.teltavik.read.App
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.about.AboutUsActivity
import com.teltavik.read.ui.search.SearchActivity
import com.teltavik.read.ui.web.WebActivity
import com.allenliu.versionchecklib.v2.ui.PromptDialog
import android.view.inputmethod.EditorInfo
import androidx.preference.ListPreference
import org.robolectric.Shadows.shadowOf
import com.teltavik.read.ui.feedback.FeedBackActivity
import com.teltavik.read.ui.history.BookHistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingPagesTest {
    private val books = BookRepository()

    @Before fun setUp() = runBlocking {
        AppDriver.startServer()
        AppCache.sysInitBean = books.sysInit()
        AppCache.user = AppDriver.login(PHONE)
        PrefsUtil.putString("is_login", "1")
    }

    @After fun tearDown() = AppDriver.finish()

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { waitUntil { true } }

    @Test
    fun clearCacheEmptiesItAndLogoutClearsTheSignIn() {
        // A 4096-byte file in the cache directory makes sure the size shown on opening is not 0KB.
        File(RuntimeEnvironment.getApplication().cacheDir, "cached.bin").writeBytes(ByteArray(4096))
        val again = AppDriver.launch(SettingActivity::class.java)
        val shown = again.findViewById<TextView>(R.id.tv_clear_data)
        assertNotEquals("0KB", shown.text.toString())
        again.findViewById<View>(R.id.cl_clear_data).performClick()
        // Confirming the clear must reset the label to 0KB and leave the cache directory empty.
        confirm()
        assertEquals("0KB", shown.text.toString())
        assertTrue(again.cacheDir.listFiles()!!.isEmpty())

        val logout = again.findViewById<View>(R.id.tv_login_out)
        assertEquals(View.VISIBLE, logout.visibility)
        // Logging out clears the token and user in AppCache, sets is_login to 0 and hides the
        // logout button.
        logout.performClick()
        waitUntil { AppCache.token == null }
        assertNull(AppCache.user)
        assertEquals("0", PrefsUtil.getString("is_login"))
        assertEquals(View.GONE, logout.visibility)
    }

    @Test
    fun historyListsAndClearsOnTheServer() {
        // History is seeded on the server through the repository before the screen loads, so the
        // list must show both books.
        runBlocking { books.subBookHistory(1001); books.subBookRead(1, 2001, 200102) }
        val history = AppDriver.launch(BookHistoryActivity::class.java)
        waitUntil { texts(history.binding.historyList).containsAll(listOf("长安糖水铺", "青灯问剑录")) }
        texts(history.binding.titleView).let { assertTrue(it.toString(), "清空" in it) }
        // The clear action is found by its exact text inside the title view, and the dialog that
        // follows is confirmed.
        firstText(history.binding.titleView, "清空").performClick()
        confirm()
        // Once cleared, the empty-state layout shows and the server's first history page is empty.
        waitUntil { history.binding.noNetBinding.containerLayout.visibility == View.VISIBLE }
        assertTrue(runBlocking { books.bookHistory(1) }.list.isEmpty())
        assertTrue("您还没有看过书籍" in texts(history.binding.noNetBinding.root))
        // A main screen must already exist for the empty-state button to switch it to page 1. The
        // button also finishes the history screen.
        val main = AppDriver.launch(MainActivity::class.java)
        history.binding.noNetBinding.buttonText.performClick() // "去看书>": the main screen turns to the book city
        assertEquals(1, main.binding.viewPagerMain.currentItem)
        assertTrue(history.isFinishing)
    }

    @Test
    fun feedbackWithAScreenshotReachesTheServerAndAnEmptyOneIsRefused() {
        val feedback = AppDriver.launch(FeedBackActivity::class.java)
        assertTrue(texts(feedback.findViewById(R.id.rlv_feedtypes)).isNotEmpty())
        // Reporting with no content is refused with a toast, and nothing reaches the server.
        feedback.findViewById<View>(R.id.buttonReport).performClick()
        assertEquals(feedback.getString(R.string.feedback_not_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(AppDriver.server.feedbacks().isEmpty())

        // A tiny temporary file stands in as the screenshot. It is added to the activity's paths
        // and uploaded through the view model, and the wait holds until one URL comes back.
        val shot = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        feedback.imagePaths.add(shot.path)
        feedback.viewModel.updateImg(shot.path)
        waitUntil { feedback.viewModel.imageUrls.size == 1 }
        feedback.findViewById<EditText>(R.id.et_feed).setText("夜间模式太暗")
        feedback.findViewById<EditText>(R.id.et_tel).setText("qq 1")
        feedback.findViewById<View>(R.id.buttonReport).performClick()
        waitUntil { feedback.isFinishing }
        val sent = AppDriver.server.feedbacks().single()
        assertEquals("夜间模式太暗" to "qq 1", sent.content to sent.contact)
        // The sent feedback must carry exactly the uploaded URL, which points into the server's
        // upload path.
        assertEquals(feedback.viewModel.imageUrls.single(), sent.screenshots)
        assertTrue(sent.screenshots.contains("/files/upload/"))
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreementPage() {
        val settings = AppDriver.launch(SettingActivity::class.java)
        settings.findViewById<View>(R.id.tv_about_us).performClick()
        // Robolectric does not start activities itself, so each intent is taken from the shadow
        // and launched.
        val about = AppDriver.launch(AboutUsActivity::class.java, shadowOf(settings).nextStartedActivity)
        assertEquals("V${App.versionName}", about.binding.versionText.text)
        about.binding.userArgumentText.performClick()
        val web = AppDriver.launch(WebActivity::class.java, shadowOf(about).nextStartedActivity)
        assertTrue("用户协议" in texts(web.binding.mTitleView))
        // The agreement page must set its title and load the expected agreement URL in the web
        // view.
        assertEquals("https://h5.novelreader.example/userAagreement.html", shadowOf(web.binding.webView).lastLoadedUrl)
    }

    @Test
    fun otherSettingsCheckForUpdatesAndSwitchTheTextToTraditional() {
        val settings = AppDriver.launch(SettingActivity::class.java)
        // The preference rows are searched by text because the update check has no view id here.
        val other = settings.supportFragmentManager.fragments.filterIsInstance<OtherConfigFragment>().single()
        other.listView.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { "检查更新" in texts(it) } }.performClick()
        // waitFor repeats until the update prompt dialog has been shown.
        val prompt = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<PromptDialog>().lastOrNull() }
        assertTrue("1.1.0" in texts(prompt.window!!.decorView))
        prompt.findViewById<View>(R.id.tvUpdate).performClick()
        // Tapping update must start an activity whose type is the APK MIME type.
        assertEquals("application/vnd.android.package-archive", waitFor { shadowOf(settings).nextStartedActivity }.type)

        // After the language is switched, the stored search keyword is displayed in traditional
        // characters in the history list.
        other.findPreference<ListPreference>("language")!!.value = "tw"
        val search = AppDriver.launch(SearchActivity::class.java)
        search.binding.mSearchContentEt.setText("青灯问剑录")
        search.binding.mSearchContentEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.binding.mClearInputView.performClick()
        val history = search.binding.rlvHistory
        waitUntil { history.adapter!!.itemCount == 1 }
        history.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        history.layout(0, 0, 1000, 1000)
        assertEquals(listOf("青燈問劍錄"), texts(history))
    }

    /**
     * A depth-first search over the views. runCatching swallows the error raised by subtrees
     * without a match, so only a tree with no match at all throws.
     */
    private fun firstText(root: View, text: String): View =
        if (root is TextView && root.text.toString() == text) root
        else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { firstText(g.getChildAt(it), text) }.getOrNull() } }
            ?: error("no $text")

    /**
     * The phone number setUp signs in with.
     */
    companion object { const val PHONE = "13800003333" }
}
