/*
 * Tests the listen page (ReadAloudActivity) together with AudioPlayService against the stub
 * server. The page asks for service starts, and the test hands each one to a single service built
 * with Robolectric. The ExoPlayer inside that service is read by reflection. Player reports such
 * as ready and ended reach the service only through the test's own onPlaybackStateChanged calls,
 * so each test sets the order of events. Every test begins at book 1001's first chapter with no
 * stored book.
 */
package com.teltavik.read.ui.read

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.ServiceCreator
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.service.AudioPlayService
import com.teltavik.read.service.help.ReadAloudState
import com.teltavik.read.service.help.ReadState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    /**
     * Read on each use, since Robolectric gives every test a new application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Null until the first deliver builds the service, and set back to null once destroyed so
     * tearDown does not destroy it twice.
     */
    private var service: ServiceController<AudioPlayService>? = null

    @Before fun setUp() {
        AppDriver.startServer()
        AppCache.sysInitBean = runBlocking { BookRepository().sysInit() }
        // ReadState.book is global, so it is cleared to keep a book from an earlier test from
        // counting as current.
        ReadState.book = null
        BookDatabase.get().bookDao.run { getAllBooks().forEach { delete(it) } } // no listening progress kept from another test
    }

    @After fun tearDown() {
        // The service, if one was built, is destroyed before AppDriver.finish.
        service?.destroy()
        AppDriver.finish()
    }

    /** Opens the listen page as the book detail's "listen" does (book 1001). */
    private fun listen() = AppDriver.launch(ReadAloudActivity::class.java, Intent(app, ReadAloudActivity::class.java).putExtra("bookId", 1001L))

    /**
     * Hands the next service start the app asked for to the (one) AudioPlayService, as the system would.
     * ExoPlayer's own reports (ready, ended) come on its thread at any moment here, so the service hears them only
     * from the test: each step then starts from a known state.
     */
    private fun deliver(intent: Intent = waitFor { shadowOf(app).nextStartedService }) {
        // Only AudioPlayService starts are expected here; any other started service fails the
        // test.
        assertEquals(AudioPlayService::class.java.name, intent.component!!.className)
        // create runs only once; every later intent goes to the same instance through
        // startCommand.
        if (service == null) service = Robolectric.buildService(AudioPlayService::class.java).create().also { player(it.get()).removeListener(it.get()) }
        service = service!!.withIntent(intent).startCommand(0, 1)
    }

    /** Hands on every service start still waiting (a chapter's end may have asked for the next one meanwhile). */
    private fun deliverAll() {
        // Delivers the starts in the order they were asked for, until nextStartedService returns
        // null.
        while (true) deliver(shadowOf(app).nextStartedService ?: return)
    }

    /**
     * Chapter index of the book held in the read-aloud state; fails if there is no book.
     */
    private fun current() = ReadAloudState.book!!.durChapterIndex

    /** Waits until the player was prepared with the audio of the chapter at [index] (book 1001's chapters are 100101…). */
    private fun playing(index: Int) = waitFor { prepared().takeIf { it == audio(100101L + index) } }

    /**
     * The player is a private lazy property, so its backing field player$delegate is read by
     * reflection and its value taken, which creates the player on first access.
     */
    private fun player(of: AudioPlayService = service!!.get()) = AudioPlayService::class.java.getDeclaredField("player\$delegate")
        .apply { isAccessible = true }.get(of).let { (it as Lazy<*>).value as ExoPlayer }

    /** The audio URL the player was prepared with, once it is not [old]. */
    private fun prepared(old: String? = null): String = waitFor {
        // Polls until the player has a media item whose URI differs from old and its state is not
        // idle, meaning prepare was called.
        player().currentMediaItem?.localConfiguration?.uri?.toString()?.takeIf { it != old && player().playbackState != Player.STATE_IDLE }
    }

    /**
     * audio(100101) gives the stub server's files/audio/100101-0-2.wav under the base URL.
     */
    private fun audio(chapterId: Long) = "${ServiceCreator.baseUrl}files/audio/$chapterId-0-2.wav"

    private fun pick(text: String) {
        // Depth-first search for the TextView whose text equals text; the clickable dialog row is
        // its parent.
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Idles first, so the dialog opened by the previous click is shown and laid out.
        shadowOf(Looper.getMainLooper()).idle()
        (find(ShadowDialog.getLatestDialog().window!!.decorView)!!.parent as View).performClick()
    }

    @Test
    fun openingThePagePlaysTheChapterAudioFromTheServer() {
        val page = listen()
        // ifEmpty turns an empty chapter name into null, which keeps waitFor polling until the
        // name is set.
        assertEquals("当前播放：第一章 雨夜青灯", waitFor { page.findViewById<TextView>(R.id.tv_chapter_name).text.toString().ifEmpty { null } })
        deliver()
        assertEquals(audio(100101), prepared())
        assertEquals(listOf("第一章 雨夜青灯", "第二章 旧剑开口", "第三章 山门试炼"), page.viewModel.chapterConditions.map { it.name })
        assertEquals("标准女声", page.findViewById<TextView>(R.id.tv_voice).text)
    }

    @Test
    fun nextPreviousAndTheChaptersEndChangeTheChapter() {
        val page = listen()
        deliver()
        prepared()
        // ExoPlayer's report that the audio is ready: the loading spinner goes
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        // Every start asked for after the report is handed on before the next step, so the step
        // begins from a known state.
        deliverAll()
        val before = current()
        page.findViewById<View>(R.id.iv_read_aloud_next).performClick()
        deliverAll()
        // next moves one chapter forward; current is read only after the resulting starts have
        // been handled.
        assertEquals(before + 1, current())
        playing(current())
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        deliverAll()
        val last = current()
        page.findViewById<View>(R.id.iv_read_aloud_up).performClick()
        deliverAll()
        assertEquals(last - 1, current())
        val shown = current()
        playing(shown)
        // ExoPlayer's report that the chapter's audio ended: the next chapter is asked for
        service!!.get().onPlaybackStateChanged(Player.STATE_ENDED)
        // The chapter's end asks for exactly one start, and handing it on moves playback to the
        // following chapter.
        deliver()
        assertEquals(shown + 1, current())
        playing(shown + 1)
    }

    @Test
    fun speedPauseSeekAndResumeReachThePlayer() {
        val page = listen()
        deliver()
        prepared()
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        page.findViewById<View>(R.id.tv_read_aloud_speed).performClick()
        // Choosing 1.5x in the speed dialog reaches the player through a service start.
        pick("1.5倍")
        deliverAll()
        assertEquals(1.5f, player().playbackParameters.speed)
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        val play = page.findViewById<View>(R.id.iv_read_aloud_play)
        play.performClick()
        deliverAll()
        // paused is a flag on AudioPlayService itself, not on an instance.
        assertTrue(AudioPlayService.paused)
        val bar = page.binding.seekTtsSpeechRate
        // Setting half the bar's max and then ending the touch commits the seek; after resuming,
        // the player's position must equal max / 2, so bar units match milliseconds.
        bar.progress = bar.max / 2
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        play.performClick()
        deliverAll()
        assertFalse(AudioPlayService.paused)
        assertTrue(player().playWhenReady)
        assertEquals(bar.max / 2L, player().currentPosition)
    }

    @Test
    fun draggingTheSeekBarIsNotUndoneByTheProgressReports() {
        val page = listen()
        deliver()
        prepared()
        // Waits until the player reports a positive duration before the drag begins.
        waitFor { player().duration.takeIf { it > 0 } }
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        val bar = page.binding.seekTtsSpeechRate
        // Start-tracking marks a drag in progress; while it lasts, the progress the service
        // reports over the next 2 s must not move the bar.
        shadowOf(bar).onSeekBarChangeListener.onStartTrackingTouch(bar)
        bar.progress = bar.max / 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the service reports the progress meanwhile
        assertEquals(bar.max / 2, bar.progress)
    }

    @Test
    fun aRebufferGoesOnFromThePlaceReached() {
        listen()
        deliver()
        prepared()
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        player().seekTo(1000) // the audio has played on to 1 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // ExoPlayer's report that it is ready again after waiting for data
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        assertTrue(player().currentPosition >= 1000) // not back at the start
    }

    @Test
    fun anotherAppTakingTheAudioFocusPausesListening() {
        listen()
        deliver()
        prepared()
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        // Losing audio focus for good must pause playback.
        service!!.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertTrue(AudioPlayService.paused)
    }

    @Test
    fun theSleepTimersEndStopsTheServiceAlsoOnTheLastChapter() {
        val page = listen()
        deliver()
        prepared()
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        page.findViewById<View>(R.id.tv_read_aloud_catalogue).performClick()
        // Jumps to the last chapter, index 2, from the catalogue dialog.
        pick("第三章 山门试炼")
        deliverAll()
        playing(2)
        page.findViewById<View>(R.id.fl_read_aloud_alarm).performClick()
        pick("15分钟")
        deliverAll()
        // After 14 of the 15 minutes nothing has stopped; after 2 more the service has been
        // stopped, even though the last chapter has no next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertNull(shadowOf(app).nextStoppedService)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(AudioPlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun mainsFloatingButtonShowsWhileListeningAndOpensThePage() {
        val main = AppDriver.launch(MainActivity::class.java)
        assertFalse(main.binding.fvAloud.visibility == View.VISIBLE)
        listen()
        deliver()
        prepared()
        service!!.get().onPlaybackStateChanged(Player.STATE_READY)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, main.binding.fvAloud.visibility)
        main.binding.ivAloud.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(ReadAloudActivity::class.java.name, page.component!!.className)
        assertEquals(1001L, page.getLongExtra("bookId", 0))
    }

    @Test
    fun listeningTimeIsReportedWhenStopped() {
        val phone = "13800001111"
        AppDriver.login(phone)
        listen()
        deliver()
        prepared()
        // Real time passes here so the time listened exceeds the 3 s lower bound checked below.
        Thread.sleep(3500)
        // The second action of the service's foreground notification stops listening; its saved
        // intent is delivered the way a tap would send it.
        val stop = shadowOf(service!!.get()).lastForegroundNotification.actions[1].actionIntent
        deliver(shadowOf(stop).savedIntent)
        assertTrue(shadowOf(service!!.get()).isStoppedBySelf)
        // Destroying the service and nulling the field keeps tearDown from repeating it; the
        // reported time then reaches the server's user, which waitUntil polls.
        service!!.destroy()
        service = null
        val user = AppDriver.server.store.users.values.first { it.phone == phone }
        AppDriver.waitUntil { user.listenSeconds > 0 }
        assertTrue(user.listenSeconds in 3L..60L) // seconds, as reading reports them
    }
}
