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
import com.teltavik.read.AppDriver.waitUntil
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
        books.getCode(PHONE)
        val user = books.login(hashMapOf("phone_number" to PHONE, "captcha" to AppDriver.server.smsCode(PHONE)!!, "type" to "1"))
        AppCache.token = user.token
        AppCache.user = user
        PrefsUtil.putString2("is_login", "1")
    }

    @After fun tearDown() = AppDriver.finish()

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { waitUntil { true } }

    @Test
    fun clearCacheEmptiesItAndLogoutClearsTheSignIn() {
        File(RuntimeEnvironment.getApplication().cacheDir, "cached.bin").writeBytes(ByteArray(4096))
        val again = AppDriver.launch(SettingActivity::class.java)
        val shown = again.findViewById<TextView>(R.id.tv_clear_data)
        assertNotEquals("0KB", shown.text.toString())
        again.findViewById<View>(R.id.cl_clear_data).performClick()
        confirm()
        assertEquals("0KB", shown.text.toString())
        assertTrue(again.cacheDir.listFiles()!!.isEmpty())

        val logout = again.findViewById<View>(R.id.tv_login_out)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        waitUntil { AppCache.token == null }
        assertNull(AppCache.user)
        assertEquals("0", PrefsUtil.getString2("is_login"))
        assertEquals(View.GONE, logout.visibility)
    }

    @Test
    fun historyListsAndClearsOnTheServer() {
        runBlocking { books.subBookHistory(1001); books.subBookRead(1, 2001, 200102) }
        val history = AppDriver.launch(BookHistoryActivity::class.java)
        waitUntil { texts(history.binding.historyList).containsAll(listOf("长安糖水铺", "青灯问剑录")) }
        texts(history.binding.titleView).let { assertTrue(it.toString(), "清空" in it) }
        firstText(history.binding.titleView, "清空").performClick()
        confirm()
        waitUntil { history.binding.noNetBinding.containerLayout.visibility == View.VISIBLE }
        assertTrue(runBlocking { books.bookHistory(1) }.list.isEmpty())
        assertTrue("您还没有看过书籍" in texts(history.binding.noNetBinding.root))
    }

    @Test
    fun feedbackWithAScreenshotReachesTheServerAndAnEmptyOneIsRefused() {
        val feedback = AppDriver.launch(FeedBackActivity::class.java)
        assertTrue(texts(feedback.findViewById(R.id.rlv_feedtypes)).isNotEmpty())
        feedback.findViewById<View>(R.id.buttonReport).performClick()
        assertEquals(feedback.getString(R.string.feedback_not_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(AppDriver.server.feedbacks().isEmpty())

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
        assertEquals(feedback.viewModel.imageUrls.single(), sent.screenshots)
        assertTrue(sent.screenshots.contains("/files/upload/"))
    }

    private fun firstText(root: View, text: String): View =
        if (root is TextView && root.text.toString() == text) root
        else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { firstText(g.getChildAt(it), text) }.getOrNull() } }
            ?: error("no $text")

    companion object { const val PHONE = "13800003333" }
}
