/*
 * Drives MainActivity's pop-ups against the stub server. These are the update prompt with its APK
 * download, the download-complete receiver's hash check, a stored pass code, the recommendation
 * dialog and the last-read banner. setUp caches the server's init data before each test.
 * serverVersion edits the server's seeded app_version. Setting force makes the update prompt
 * mandatory. Setting version_code to App.versionCode keeps the prompt away, so the later pop-ups
 * get their turn. shown picks the newest dialog of a type that is still showing. later also moves
 * the looper clock forward, because the main screen delays some of its steps.
 */
package com.teltavik.read.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import app.dialog.RecommendDialog
import app.ui.dialog.BookDetailDialog
import com.allenliu.versionchecklib.v2.ui.PromptDialog
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.repository.BookRepository
import com.solbeno.network.repository.HomeRepository
import com.teltavik.read.App
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.pop.UpgradeProgressDialog
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.read.ReadBookActivity
import kotlinx.coroutines.runBlocking
import lib.share.code.store.PasswordCodeStore
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/** J3 (app update, APK install check) and J4 (pass code, recommend and last-read pop-ups) from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainPopupsTest {

    @Before fun setUp() {
        AppDriver.startServer()
        // Cached before MainActivity starts, in the state the start flow would leave it.
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
        // FileProvider keeps the roots it found, but each Robolectric test has other directories
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After fun tearDown() = AppDriver.finish()

    /**
     * Robolectric keeps dismissed dialogs in its list, so the last one of the type that is still
     * showing is the one taken.
     */
    private inline fun <reified D : Dialog> shown(): D? = ShadowDialog.getShownDialogs().filterIsInstance<D>().lastOrNull { it.isShowing }

    /** Waits as [waitFor] does, letting the main screen's delayed steps (1 s) come due. */
    private fun <T> later(done: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * seed is the server's stored JSON; this sets a single field of its app_version object.
     */
    private fun serverVersion(key: String, value: Int) = AppDriver.server.store.seed.getAsJsonObject("app_version").addProperty(key, value)

    private fun main() = AppDriver.launch(MainActivity::class.java)

    @Test
    fun newerVersionShowsTheUpdateDialogAndUpdateDownloadsTheApk() {
        val main = main()
        // With the seeded app_version left as it is, the prompt appears and names version 1.1.0.
        val prompt = waitFor { shown<PromptDialog>() }
        assertTrue(texts(prompt.window!!.decorView).contains("1.1.0"))
        prompt.findViewById<View>(R.id.tvUpdate).performClick()
        // The progress dialog is already up when Update is tapped. When the download ends it reads
        // 100% and closes, and the install intent is started.
        val progress = shown<UpgradeProgressDialog>()!!
        val install = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(texts(progress.window!!.decorView).contains("正在下载新版本 100%"))
        assertFalse(progress.isShowing)
        // No recommendation dialog appears while an update is being handled.
        assertNull(shown<RecommendDialog>())
    }

    @Test
    fun forcedUpdateCannotBeDismissedAndClosingItLeaves() {
        // force 1 makes the prompt impossible to cancel, and its close button finishes the main
        // screen.
        serverVersion("force", 1)
        val main = main()
        val prompt = waitFor { shown<PromptDialog>() }
        assertFalse(shadowOf(prompt).isCancelable)
        prompt.findViewById<View>(R.id.fl_delete).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun installReceiverInstallsOnlyAnApkWhoseSha1IsTheStoredHash() {
        // The receiver's path is set up by hand. The APK is fetched from the stub server into the
        // app's Downloads folder and its SHA-1 is computed. downloaded then stores a hash,
        // enqueues a download to that file, marks it successful and serves the bytes at the
        // download's URI. Last it broadcasts DOWNLOAD_COMPLETE.
        val app = RuntimeEnvironment.getApplication()
        val url = runBlocking { HomeRepository().appUpdate() }.download_url
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk").apply { writeBytes(bytes) }
        // The digest is written as lower-case hex, two digits per byte; for example, byte 0x0a
        // becomes "0a".
        val sha1 = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
        val manager = app.getSystemService(DownloadManager::class.java)

        fun downloaded(storedHash: String): Intent? {
            // commit writes the hash synchronously, so it is stored before the broadcast is
            // handled.
            app.getSharedPreferences("preference", 0).edit().putString("apk_hash", storedHash).commit()
            val request = DownloadManager.Request(Uri.parse(url)).setDestinationUri(Uri.fromFile(apk))
            val id = manager.enqueue(request)
            // The status is set on Robolectric's shadow of this request, which the download query
            // then reports.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
            shadowOf(app.contentResolver).registerInputStream(manager.getUriForDownloadedFile(id), bytes.inputStream())
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            // Idling runs the receiver. The activity it started is returned, or null if it started
            // none.
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedActivity
        }

        val install = downloaded(sha1)!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // A hash that differs only in its first hex digit ("0…" becomes "1…", any other digit
        // becomes "0") starts nothing. So does an empty stored hash.
        assertNull(downloaded(sha1.replaceRange(0, 1, if (sha1[0] == '0') "1" else "0")))
        assertNull(downloaded(""))
    }

    @Test
    fun passCodeShowsTheBookAndJoinReachesTheServersShelfAndReadOpensThatChapter() {
        // Signing in lets the join tap reach this user's shelf on the server.
        AppDriver.login()
        // With version_code equal to App.versionCode no update prompt appears, so the pass code is
        // handled next.
        serverVersion("version_code", App.versionCode)
        // The code is split on '#': book 1002, chapter 3.
        PasswordCodeStore.setCode("novel#1002#3")
        val main = main()
        val dialog = waitFor { shown<BookDetailDialog>() }
        assertTrue(texts(dialog.window!!.decorView).contains(runBlocking { BookRepository().getBookInfo(1002) }.book_info.name))
        // After it is handled the code is stored as empty, so it will not come up again.
        assertEquals("", PasswordCodeStore.getCode())

        dialog.findViewById<View>(R.id.tvJoin).performClick()
        // The join tap is checked on the server: the single user's shelf gains book 1002.
        AppDriver.waitUntil { AppDriver.server.store.users.values.single().shelf.containsKey(1002) }
        dialog.findViewById<View>(R.id.tvRead).performClick()
        val read = shadowOf(main).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name, read.component!!.className)
        assertEquals("1002", read.getStringExtra("bookId"))
        // Read passes the book id as a string, and the code's chapter number as chapterIndex.
        assertEquals(3, read.getIntExtra("chapterIndex", -1))
        assertNull(shown<RecommendDialog>())
    }

    @Test
    fun aPassCodeWithoutNumbersIsPassedOver() {
        serverVersion("version_code", App.versionCode)
        // A book id that is not a number shows no book dialog, and the start goes on to the
        // recommendation.
        PasswordCodeStore.setCode("novel#abc#3")
        main()
        later { shown<RecommendDialog>() }
        assertNull(shown<BookDetailDialog>())
    }

    @Test
    fun withoutCodeRecommendShowsOnceThenTheLastReadBannerOpensTheReader() {
        serverVersion("version_code", App.versionCode)
        // Two books are stored locally. Book 1001 was read just now at chapter index 4; book 1002
        // has durChapterTime 1. That makes 1001 the latest read.
        BookDatabase.get().bookDao.insert(BookBean().apply {
            book_id = 1001; name = "青灯问剑录"; durChapterIndex = 4; durChapterTime = System.currentTimeMillis()
        })
        BookDatabase.get().bookDao.insert(BookBean().apply { book_id = 1002; name = "书1002"; durChapterTime = 1 }) // read earlier
        val first = main()
        // First start: the recommendation shows, and the last-read banner stays hidden.
        val recommend = later { shown<RecommendDialog>() }
        assertNull(shown<PromptDialog>())
        assertFalse(first.binding.conLastread.visibility == View.VISIBLE)
        recommend.findViewById<View>(R.id.image).performClick()
        val detail = shadowOf(first).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        // Tapping the picture opens the detail of the book the server recommends for 2; its
        // book_ids is converted to a Long.
        assertEquals(runBlocking { HomeRepository().recommend(2) }.book_ids.toLong(), detail.getLongExtra("bookId", 0))

        // Second start: the recommendation does not return, and the banner appears for the latest
        // book instead.
        ShadowDialog.reset()
        val again = main()
        val banner = later { again.binding.conLastread.takeIf { it.visibility == View.VISIBLE } }
        assertNull(shown<RecommendDialog>())
        // durChapterIndex 4 counts from zero, so the banner reads chapter 5.
        assertEquals(listOf("青灯问剑录", "上次阅读到第5章", "继续阅读"), texts(banner))
        again.findViewById<View>(R.id.tv_read).performClick()
        val read = shadowOf(again).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name, read.component!!.className)
        assertEquals("1001", read.getStringExtra("bookId"))
        // Continue reading opens book 1001 in the reader with bookOpenType 1.
        assertEquals(1, read.getIntExtra("bookOpenType", -1))
    }
}
