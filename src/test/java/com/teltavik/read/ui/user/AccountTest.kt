/*
 * These Robolectric tests cover signing in and editing the profile against AppDriver's server: SMS
 * login and its refusals, WeChat login paths, the mine tab, profile fields and the reading
 * preference. setUp clears AppCache.user and starts the server. signIn drives the login screen
 * with the SMS code the server recorded for the test phone, so later steps run signed in. Outcomes
 * are read from the server's user store through me(), from AppCache and PrefsUtil, and from
 * toasts, which toasted checks both as toast text and as text inside the toast's view.
 */
package com.teltavik.read.ui.user

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Message
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.util.PrefsUtil
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.reader.ppxs.free.R
import com.reader.ppxs.free.wxapi.WXEntryActivity
import com.solbeno.network.AppCache
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.AppDriver.waitUntil
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.main.my.MyFragment
import com.teltavik.read.ui.web.WebActivity
import com.teltavik.read.ui.widget.TitleView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val phone = "13800001111"
    private val server get() = AppDriver.server
    /**
     * first throws if no user with this phone exists yet, so me() is only usable after a login.
     */
    private fun me() = server.store.users.values.first { it.phone == phone }

    @Before fun setUp() {
        AppCache.user = null
        AppDriver.startServer()
    }

    @After fun tearDown() = AppDriver.finish()

    /** Signs in through the login screen with the code the server sent (or [code]). */
    private fun signIn(code: String? = null): LoginActivity {
        val login = AppDriver.launch(LoginActivity::class.java)
        login.binding.mLoginTelEt.setText(phone)
        login.binding.getCodeBt.performClick()
        val sent = waitFor { server.smsCode(phone) }
        login.binding.mLoginCodeEt.setText(code ?: sent)
        // Ticking the agreement is required before logging in; without it the login is refused, as
        // the SMS test shows.
        login.binding.ivChose.performClick()
        login.binding.mLoginBtn.performClick()
        // Only a login with the server's own code is expected to finish the screen; a custom code
        // may be wrong, so callers check the outcome themselves.
        if (code == null) waitUntil { login.isFinishing }
        return login
    }

    /** Whether [text] was the latest toast (blankj's ToastUtils puts its text in the toast's view). */
    private fun toasted(text: String) = ShadowToast.getTextOfLatestToast() == text ||
        ShadowToast.getLatestToast()?.view?.let { text in texts(it) } == true

    /**
     * Looks only at the title's direct children and throws if none is a TextView with the save
     * text.
     */
    private fun saveButton(title: TitleView) = (0 until title.childCount).map { title.getChildAt(it) }
        .first { it is TextView && it.text == "保存" }

    @Test
    fun smsLoginStoresTheUserAndAWrongCodeDoesNot() {
        val login = AppDriver.launch(LoginActivity::class.java)
        val b = login.binding
        // A ten-digit number fails validation, so no SMS code is recorded for it.
        b.mLoginTelEt.setText("1380000111")
        b.getCodeBt.performClick()
        waitUntil { toasted("不是有效的手机号码") }
        assertNull(server.smsCode("1380000111"))
        b.mLoginTelEt.setText(phone)
        b.getCodeBt.performClick()
        val code = waitFor { server.smsCode(phone) }
        // After sending, the button is disabled and shows its resend countdown label.
        waitUntil { !b.getCodeBt.isEnabled }
        assertTrue(b.getCodeBt.text.startsWith("重新发送"))
        b.mLoginCodeEt.setText(code)
        b.mLoginBtn.performClick()
        waitUntil { toasted("请阅读并同意相关协议") }
        (b.bottomTip.text as Spanned).getSpans(0, 9, ClickableSpan::class.java)[0].onClick(b.bottomTip)
        assertEquals(WebActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        b.ivChose.performClick()
        // The wrong code is picked so that it differs from the real one: if the server sent
        // 000000, 111111 is used instead.
        b.mLoginCodeEt.setText(if (code == "000000") "111111" else "000000")
        b.mLoginBtn.performClick()
        waitUntil { toasted("验证码错误") }
        assertNotEquals("1", PrefsUtil.getString("is_login"))
        assertNull(AppCache.user)

        b.mLoginCodeEt.setText(code)
        b.mLoginBtn.performClick()
        waitUntil { login.isFinishing }
        assertEquals("1", PrefsUtil.getString("is_login"))
        assertEquals(phone, AppCache.user!!.phone_number)
        // The server must map the token stored in AppCache to this user's id.
        assertEquals(me().id, server.store.tokens[AppCache.token])
    }

    @Test
    fun weChatLoginThatCannotReachWeChatSaysSo() {
        // Port 0 makes the system pick a free port, and use closes the socket, leaving a port
        // where nothing listens. Pointing the HTTPS proxy properties there makes the WeChat
        // request fail.
        val closed = ServerSocket(0).use { it.localPort } // WeChat's requests go to a proxy port where nothing listens
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "$closed")
        try {
            val wx = AppDriver.launch(WXEntryActivity::class.java)
            wx.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c" })
            waitUntil { toasted("微信登录失败") }
        } finally {
            // The properties are cleared in finally so later tests do not inherit the dead proxy.
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }

    @Test
    fun weChatNicknameReadAsLatin1IsRestored() {
        val login = AppDriver.launch(LoginActivity::class.java)
        login.openId = "wx-1"
        // The UTF-8 bytes of the nickname are read back as ISO-8859-1 to produce garbled text,
        // which the handler must turn back into the original nickname on the server.
        val info = JSONObject().put("headimgurl", "").put("nickname", String("微信书友".toByteArray(), Charsets.ISO_8859_1))
        login.WechatHandler().handleMessage(Message.obtain().apply { what = 4; data = bundleOf("result" to info.toString()) })
        waitUntil { login.isFinishing }
        assertEquals("微信书友", server.store.users.values.first { it.openId == "wx-1" }.nickname)
    }

    @Test
    fun mineTabShowsTheSignedInUser() {
        // The main screen needs the sysInit config before it launches.
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
        val main = AppDriver.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.menu_my_config).performClick()
        val mine = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
        // While signed out, tapping the user area opens the login screen.
        mine.findViewById<View>(R.id.mUserInfo).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        signIn()
        // After signing in, the mine tab shows the server's default nickname and member line, and
        // the same tap opens the profile screen instead.
        waitUntil { texts(mine).containsAll(listOf("书友1111", "尊贵VIP、全场无广告")) }
        mine.findViewById<View>(R.id.mUserInfo).performClick()
        assertEquals(UserInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun profileChangesReachTheServerAndShowAfterAReload() {
        signIn()
        val info = AppDriver.launch(UserInfoActivity::class.java)
        val b = info.binding
        waitUntil { b.tvNameContent.text == "书友1111" }

        b.clName.performClick()
        // The name editor is started for a result. It is launched by hand, and its result code and
        // intent are fed back to the profile screen.
        val ask = shadowOf(info).nextStartedActivityForResult
        val edit = AppDriver.launch(EditNameActivity::class.java, ask.intent)
        edit.binding.updateContentEt.setText("新名字")
        saveButton(edit.binding.mTitleView).performClick()
        shadowOf(info).receiveResult(ask.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)

        b.clSex.performClick()
        // Item 1 sets the gender sent to the server as 1, shown as the second option.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        b.clBirthday.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 4 is May, and the date is saved as
        // 1999-05-06.
        date.updateDate(1999, 4, 6)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the picker ignores taps in its first 600 ms of uptime
        b.clAvatar.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_open_gallery).performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        // The avatar file holds the 64 bytes 0 to 63, and it is returned as the picker's selection
        // through PictureConfig's result extra.
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { path = file.path; realPath = file.path }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        // Saving must wait for the avatar upload, or the server's head picture would not point at
        // the upload path.
        waitUntil { info.viewModel.avatarUploaded.value == true }

        saveButton(b.mTitleView).performClick()
        waitUntil { info.isFinishing }
        assertEquals("新名字", me().nickname)
        assertEquals(1, me().gender)
        assertEquals("1999-05-06", me().birthday)
        assertTrue(me().headPic!!.contains("/files/upload/"))

        // A fresh profile screen must load the saved values from the server.
        val again = AppDriver.launch(UserInfoActivity::class.java)
        waitUntil { again.binding.tvNameContent.text == "新名字" }
        assertEquals(listOf("女", "1999-05-06"), listOf(again.binding.tvSexContent.text, again.binding.tvBirthdayContent.text).map { it.toString() })
    }

    @Test
    fun aRefusedSaveIsToldAndAnUnloadedProfileStillTakesEdits() {
        signIn()
        val info = AppDriver.launch(UserInfoActivity::class.java)
        waitUntil { info.binding.tvNameContent.text == "书友1111" }
        server.store.tokens.clear() // the session has ended on the server
        saveButton(info.binding.mTitleView).performClick()
        // A save refused for a lost session shows a toast and keeps the screen open.
        waitUntil { toasted("登录已失效，请重新登录") }
        assertFalse(info.isFinishing)

        // This screen is used before its profile loads, and picking a gender still updates the
        // shown value.
        val unloaded = AppDriver.launch(UserInfoActivity::class.java).binding
        unloaded.clName.performClick()
        unloaded.clSex.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        assertEquals("女", unloaded.tvSexContent.text.toString())
    }

    @Test
    fun readingPreferenceIsSavedThenTheFirstRunGoesOn() {
        signIn()
        // from = 0 marks the first-run path, where choosing a preference saves it as 2 on the
        // server and then starts MainActivity.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserLikeActivity::class.java).putExtra("from", 0)
        val like = AppDriver.launch(UserLikeActivity::class.java, intent)
        like.binding.ivLikeGirl.performClick()
        waitUntil { like.isFinishing }
        assertEquals(2, me().readPreference)
        assertEquals(MainActivity::class.java.name, shadowOf(like).nextStartedActivity.component!!.className)
    }
}
