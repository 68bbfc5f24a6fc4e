/*
 * Runs chapter audio playback as a foreground service and is driven by string intent actions sent
 * to onStartCommand. Starting playback resolves a chapter's audio URL through BookRepository, then
 * ExoPlayer prepares it. When the player reports STATE_READY, the service seeks to savedPosition
 * and starts a one-second progress loop that writes the position back to ReadAloudState and the
 * database. ReadAloudState is the shared record of the current book, chapter, play state and
 * in-flight chapter loads, and onDestroy clears it last. UI components follow playback through
 * LiveEventBus events such as "audioState", "audioLoading" and "audioProgress".
 */
package com.teltavik.read.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.receiver.MediaButtonReceiver
import com.teltavik.read.ui.read.ReadAloudActivity
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.repository.BookRepository
import com.reader.ppxs.free.R

import com.teltavik.read.help.AudioFocusHelper
import com.teltavik.read.service.help.MediaSourceProvider
import com.teltavik.read.service.help.ReadAloudState
import com.teltavik.read.service.help.AudioPrefs
import com.solbeno.network.db.BookDatabase
import app.util.PrefsUtil
import com.orhanobut.logger.Logger
import app.core.base.help.coroutine.Coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.HashMap
import kotlin.coroutines.CoroutineContext

/**
 * The service is its own audio-focus listener and player listener. Its timer and progress jobs run
 * in the MainScope it delegates to.
 */
class AudioPlayService : Service(),AudioManager.OnAudioFocusChangeListener,CoroutineScope by MainScope(),Player.Listener  {

    companion object {
        /**
         * Companion values can be read by other components but only written here. serviceRunning
         * is true from onCreate until onDestroy.
         */
        var serviceRunning = false
            private set
        /**
         * Set true only by a user-style pause (pausePlayback(true)). A transient focus loss leaves
         * it false, so a later focus gain resumes playback.
         */
        var paused = false
            private set
        /**
         * Counted in seconds. setSleepTimer multiplies minutes by 60, and addTimerMinutes caps the
         * value at 3600.
         */
        var timerRemaining:Int = 0
            private set

        /**
         * Because it lives in the companion, the last URL stays set across service instances in
         * the same process.
         */
        private var audioUrl: String = ""
    }

    private var mediaSession: MediaSessionCompat? = null
    private lateinit var noisyReceiver: BroadcastReceiver
    /**
     * Playback position in milliseconds, used as the target for every seek. It is written by
     * pause, the progress loop, seekToPosition and changeVoiceType. It is read on STATE_READY and
     * on resume.
     */
    private var savedPosition = 0

    private var timerJob: Job? = null
    private var progressJob: Job? = null

    private var bookName = ""
    private var chapterName = ""

    private val audioFocusRequest: AudioFocusRequestCompat by lazy {
        AudioFocusHelper.build(this)
    }
    private val bookRepository: BookRepository by lazy {
        BookRepository()
    }

    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build()
    }

    /**
     * Set by changeVoiceType so that audio in the new voice continues from the old position once
     * it is ready.
     */
    private var seekOnReady = false



    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (!paused) {
                    resumePlayback()
                }
            }

            // A permanent loss counts as a user pause, so regaining focus later does not restart
            // playback.
            AudioManager.AUDIOFOCUS_LOSS -> pausePlayback(true)

            // Transient losses, including the duckable kind, pause without setting paused. This
            // lets AUDIOFOCUS_GAIN resume playback.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (!paused) {
                    pausePlayback(false)
                }
            }
        }
    }

    /**
     * updateNotification calls startForeground before anything else plays. updatePlaybackState
     * only has an effect after initMediaSession, because it goes through the nullable
     * mediaSession.
     */
    override fun onCreate() {
        super.onCreate()

        // Starts the interval that recordListenTime later measures and reports.
        PrefsUtil.putLong("read_open_time", System.currentTimeMillis())

        serviceRunning = true
        updateNotification()
        player.addListener(this)
        initMediaSession()
        registerNoisyReceiver()
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
    }

    override fun onDestroy() {
        super.onDestroy()

        // recordListenTime and markChapterRead read the book and chapter from ReadAloudState, so
        // they must run before ReadAloudState.clear() at the end.
        recordListenTime()

        markChapterRead()
        ReadAloudState.book?.let { saveBookProgress(it) }

        serviceRunning = false
        player.release()
        AudioManagerCompat.abandonAudioFocusRequest(getSystemService(Context.AUDIO_SERVICE) as AudioManager, audioFocusRequest)
        timerJob?.cancel()
        progressJob?.cancel()
        mediaSession?.release()
        // noisyReceiver is lateinit and is registered in onCreate.
        unregisterReceiver(noisyReceiver)
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
        LiveEventBus.get<Int>("audioState").post(0)
        LiveEventBus.get<Int>("book_aloud_finish").post(0)
        ReadAloudState.clear()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * A null intent or null action does nothing. Any unlisted action, including the "stop" sent by
     * the notification, falls to stopSelf.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val action = intent?.action
        if (intent != null && action != null) {
            when (action) {
                "play" -> play()
                "pause" -> pausePlayback(true)
                "resume" -> resumePlayback()
                "next" -> playNext()
                "prev" -> playPrevious()
                "setTimer" -> setSleepTimer(intent.getIntExtra("minute", 0))
                "addTimer" -> addTimerMinutes()
                "adjustSpeed" -> setSpeed(intent.getFloatExtra("adjust", 1f))
                "adjustProgress" -> seekToPosition(intent.getIntExtra("position", savedPosition))
                "skipTo" -> skipToChapter(intent.getIntExtra("skipTo", 0))
                "voiceType" -> changeVoiceType(intent.getIntExtra("voiceType", 0))
                else -> stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Copies names for the notification, and copies the stored chapter position into savedPosition
     * so that STATE_READY seeks there. Without a book it does nothing.
     */
    private fun play() {
        val book = ReadAloudState.book
        if (book != null) {
            bookName = book.name
            chapterName = ReadAloudState.chapter?.name.orEmpty()
            savedPosition = ReadAloudState.durChapterPos
            LiveEventBus.get<Boolean>("audioLoading").post(true)
            loadContent()
        }
    }
    /**
     * Unplugging headphones is handled as a user pause, so playback does not come back on focus
     * gain.
     */
    private fun registerNoisyReceiver() {
        noisyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                    pausePlayback(true)
                }
            }
        }
        val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, noisyIntentFilter)
    }

    /**
     * Media button events from the session and from its broadcast PendingIntent both go to
     * MediaButtonReceiver.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(this, "readAloud").apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                    return MediaButtonReceiver.handleMediaButton(this@AudioPlayService, mediaButtonEvent)
                }
            })
        }
        mediaSession?.setMediaButtonReceiver(
            PendingIntent.getBroadcast(
                this, 0,
                Intent(this, MediaButtonReceiver::class.java).apply {
                    action = Intent.ACTION_MEDIA_BUTTON
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        mediaSession?.isActive = true
    }

    /**
     * The reported position always comes from savedPosition, and the speed is always 1, whatever
     * setSpeed applied.
     */
    private fun updatePlaybackState(state: Int) {
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                // bit mask of all media session actions the service supports
                .setActions(3670015L)
                .setState(state, savedPosition.toLong(), 1F)
                .build()
        )
    }

    /**
     * Rebuilds the whole notification and re-posts it through startForeground with a fixed id, so
     * it replaces the previous one.
     */
    private fun updateNotification() {
        val title =
            (if (paused) {
                getString(R.string.audio_pause)
            } else {
                // The timer is shown in whole minutes by integer division, for example 150 seconds
                // shows as 2. Values outside 1..3600 show the plain playing text.
                if (timerRemaining in 1..3600) {
                    getString(R.string.playing_timer, timerRemaining / 60)
                } else {
                    getString(R.string.audio_play_t)
                }
            }) + ": $bookName"
        val subtitle = chapterName.ifEmpty { getString(R.string.audio_play_s) }

        // Without a book id there are no extras, so the notification gets no content intent.
        val extras = ReadAloudState.book?.book_id?.let {
            Bundle().apply {
                putString("bookId", it.toString())
            }
        }

        val notificationBuilder =
            NotificationCompat.Builder(this, "channel_read_aloud")
                .setSmallIcon(R.drawable.ic_volume_up)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.icon))
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setContentIntent(
                    extras?.let {
                        PendingIntent.getActivity(
                            this,
                            0,
                            Intent(this, ReadAloudActivity::class.java).apply {
                                // PendingIntent matching compares the action but not the extras. A
                                // fresh time-based action stops an older PendingIntent with
                                // request code 0 from being reused with stale extras.
                                action = System.currentTimeMillis().toString()
                                putExtras(it)
                            },
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                )


        // Exactly one of resume or pause is added first, so index 0 is that toggle and index 1 is
        // stop, matching setShowActionsInCompactView(0, 1).
        if (paused) {
            val resumeAction = getString(R.string.resume)
            notificationBuilder.addAction(
                R.drawable.ic_read_aloud_play, resumeAction,
                PendingIntent.getService(
                    this, 0,
                    Intent(this, AudioPlayService::class.java).apply {
                        action = "resume"
                    },
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            val pauseAction = getString(R.string.pause)
            notificationBuilder.addAction(
                R.drawable.ic_read_aloud_pause, pauseAction,
                PendingIntent.getService(
                    this, 0,
                    Intent(this, AudioPlayService::class.java).apply {
                        action = "pause"
                    },
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        notificationBuilder.addAction(
            R.drawable.ic_stop_black_24dp, getString(R.string.stop),
            PendingIntent.getService(
                this, 0,
                Intent(this, AudioPlayService::class.java).apply {
                    // "stop" has no branch in onStartCommand, so it reaches the else branch and
                    // stops the service.
                    action = "stop"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        notificationBuilder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1)
        )
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val notification = notificationBuilder.build()
        startForeground(-1122392, notification)
    }

    /**
     * tryAddLoadingIndex blocks a second fetch for a chapter index that is already loading; a
     * repeated call returns without doing anything. The finally callback, or the null-book branch,
     * releases the index.
     */
    private fun loadContent() {
        ReadAloudState.chapter?.let { chapter ->
            if (tryAddLoadingIndex(chapter.chapterIndex)) {
                val book = ReadAloudState.book
                ReadAloudState.resetChapter()
                if (book != null) {
                    // The voice comes from AudioPrefs.voiceId, which is why changeVoiceType sets
                    // it before calling here.
                    val task = bookRepository.getChapterAudio(this, chapter.chapter_id, AudioPrefs.voiceId)
                    task.onSuccess {
                        applyChapterAudio(chapter, it.audio)
                    }
                    task.onError {
                        val err = it.localizedMessage ?: it.toString()
                        LiveEventBus.get<Boolean>("audioLoading").post(false)
                        Toast.makeText(this@AudioPlayService, err, Toast.LENGTH_SHORT).show()
                    }
                    task.onFinally {
                        removeLoadingIndex(chapter.chapterIndex)
                    }
                } else {

                    removeLoadingIndex(chapter.chapterIndex)

                    Toast.makeText(
                        this,
                        "book or source is null",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
    /**
     * For example, 30 minutes becomes 1800 seconds. The timer loop is restarted either way.
     */
    private fun setSleepTimer(minutes: Int) {
        timerRemaining = minutes * 60
        startTimerLoop()
    }

    /**
     * Each call adds 60 seconds, clamped to 3600. For example, 3570 becomes 3600, and a value of
     * exactly 3600 wraps to 0.
     */
    private fun addTimerMinutes() {
        timerRemaining = when {
            timerRemaining == 3600 -> 0
            else -> {
                val t = timerRemaining + 60
                if (t > 3600) 3600 else t
            }
        }
        startTimerLoop()
    }

    /**
     * Speed is changed only on M and above. Any exception is swallowed, and the event is posted
     * only when setPlaybackSpeed returns.
     */
    private fun setSpeed(adjust: Float) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player.setPlaybackSpeed(adjust)
                LiveEventBus.get<Float>("audioSpeed").post(adjust)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Keeps the target at least 100 ms before the end. For example, with a duration of 200000, a
     * request for 199950 becomes 199900. The player seeks right away only when playState is 1;
     * otherwise the value waits for resume or STATE_READY.
     */
    private fun seekToPosition(position: Int) {
        if (position >= player.duration - 100) {
            savedPosition = (player.duration - 100).toInt()
        } else {
            savedPosition = position
        }
        if (ReadAloudState.playState == 1) {
            player.seekTo(savedPosition.toLong())
        }
    }

    /**
     * Listening time is credited to the old chapter before moveTo changes it. Playback starts only
     * if moveTo returns true.
     */
    private fun skipToChapter(index: Int) {
        recordListenTime()
        if (ReadAloudState.moveTo(index)) play()
    }

    /**
     * Pauses as a user pause and remembers the current position. seekOnReady then makes the newly
     * loaded audio jump back to that position.
     */
    private fun changeVoiceType(voiceType: Int) {
        AudioPrefs.voiceId = voiceType
        pausePlayback(true)
        seekOnReady = true
        savedPosition = player.currentPosition.toInt()
        LiveEventBus.get<Boolean>("audioLoading").post(true)
        loadContent()
    }

    /**
     * The pause flag separates user pauses from transient ones. The progress loop is cancelled
     * first so it cannot overwrite savedPosition after the pause. Any exception is ignored.
     */
    private fun pausePlayback(pause: Boolean) {
        try {
            paused = pause

            progressJob?.cancel()
            savedPosition = player.currentPosition.toInt()
            if (player.isPlaying) player.pause()
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
            ReadAloudState.playState = 3
            LiveEventBus.get<Int>("audioState").post(3)
            updateNotification()

        } catch (e: Exception) {
        }
    }

    /**
     * Seeks only when the player has drifted from savedPosition. Any failure stops the whole
     * service.
     */
    private fun resumePlayback() {
        try {
            paused = false
            if (savedPosition != player.currentPosition.toInt()) {
                player.seekTo(savedPosition.toLong())
            }
            if (!player.isPlaying) {
                player.play()
            }
            startProgressUpdates()
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            ReadAloudState.playState = 1
            LiveEventBus.get<Int>("audioState").post(1)
            updateNotification()
        } catch (e: Exception) {
            stopSelf()
        }
    }

    /**
     * A result is dropped if the book's current chapter changed while the request was in flight,
     * for example after a skip.
     */
    private fun applyChapterAudio(chapter: BookChapter, url: String) {
        val durChapterIndex = chapter.chapterIndex
        if (durChapterIndex == ReadAloudState.book?.durChapterIndex) {
            chapterName = chapter.name
            audioUrl = url
            startPlaying()
        }
    }

    /**
     * If audio focus is denied, nothing is prepared. Otherwise playWhenReady means playback starts
     * on its own once the player reaches STATE_READY. Any failure while building or preparing the
     * source shows the URL with the error and stops the service.
     */
    private fun startPlaying() {
        paused = false
        updateNotification()
        if (requestAudioFocus()) {

            kotlin.runCatching {
                progressJob?.cancel()
                val mediaSource = MediaSourceProvider.createMediaSource(this, Uri.parse(audioUrl), HashMap())
                player.setMediaSource(mediaSource)
                player.playWhenReady = true
                player.prepare()
            }.onFailure {
                Toast.makeText(this, "$audioUrl ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                stopSelf()
            }

        }
    }

    private fun requestAudioFocus(): Boolean {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return AudioFocusHelper.request(audioManager, audioFocusRequest)
    }

    /**
     * Each second, the loop copies the player position into ReadAloudState and savedPosition,
     * resets tick, posts the progress and writes the book to the database.
     */
    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = launch {
            while (isActive) {
                val book = ReadAloudState.book
                if (book != null) {
                    ReadAloudState.tick = 0
                    ReadAloudState.durChapterPos = player.currentPosition.toInt()
                    savedPosition = ReadAloudState.durChapterPos
                    LiveEventBus.get<Int>("audioProgress").post(player.currentPosition.toInt())
                    saveBookProgress(book)
                }
                delay(1000)
            }
        }
    }

    /**
     * The DAO update runs on Dispatchers.IO through execute.
     */
    private fun saveBookProgress(book: BookBean) {
        execute {
            BookDatabase.get().bookDao.update(book)
        }
    }

    /**
     * By default the work runs in this service's own MainScope, switched to Dispatchers.IO.
     */
    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }

    /**
     * Does nothing when there is no book or chapter. It sends chapterIndex plus one, and ignores
     * the result.
     */
    private fun markChapterRead() {
        val book = ReadAloudState.book ?: return
        val chapter = ReadAloudState.chapter ?: return
        val task = bookRepository.subBookRead(this, chapter.chapterIndex + 1 , book.book_id.toInt(), chapter.chapter_id.toInt() )
        task.onSuccess {

        }
        task.onError {

        }
        task.onFinally {

        }

    }

    /**
     * Posts the current value and restarts the loop. Each unpaused second subtracts one while the
     * value is at least 0, and onTimerEnd fires on reaching exactly 0 (for example 2, then 1, then
     * 0). Starting from 0 the value drops to -1 and stays there, so onTimerEnd is not called.
     * While paused the count is frozen but still re-posted every second.
     */
    private fun startTimerLoop() {
        LiveEventBus.get<Int>("ttsDs").post(timerRemaining)
        updateNotification()
        timerJob?.cancel()
        timerJob = launch {
            while (isActive) {
                delay(1000)
                if (!paused) {

                    if (timerRemaining >= 0) {
                        timerRemaining = (timerRemaining - 1)
                    }

                    if (timerRemaining == 0) {
                        ReadAloudState.onTimerEnd(this@AudioPlayService)
                    }

                }
                LiveEventBus.get<Int>("ttsDs").post(timerRemaining)
                updateNotification()
            }
        }
    }

    /**
     * Synchronizes on the service so that only the first caller for an index gets true.
     */
    private fun tryAddLoadingIndex(index: Int): Boolean {
        synchronized(this) {
            if (!ReadAloudState.loadingIndices.contains(index)) {
                ReadAloudState.loadingIndices.add(index)
                return true
            }
        }
        return false
    }

    private fun removeLoadingIndex(index: Int) {
        synchronized(this) {
            ReadAloudState.loadingIndices.remove(index)
        }
    }

    /**
     * Measures the time since the last mark, then moves the mark to now so the next interval
     * starts here. Only intervals over 3000 ms are reported, in whole seconds; for example 65400
     * ms is sent as 65. A missing key defaults to now, so nothing is reported.
     */
    private fun recordListenTime() {


        val start = PrefsUtil.getLong("read_open_time", System.currentTimeMillis())

        PrefsUtil.putLong("read_open_time", System.currentTimeMillis())

        val stop = System.currentTimeMillis()

        val time = stop - start


        if (time > 3000) {
            ReadAloudState.chapter?.let {
                val task = bookRepository.addAudioReadInfo(this, ReadAloudState.book!!.book_id.toInt(), it.chapter_id.toInt(), time / 1000)
                task.onSuccess {

                }
                task.onError {

                }
                task.onFinally {

                }
            }
        }

    }

    /**
     * With no book the target index is 1, and for playPrevious it is -1. moveTo decides whether
     * playback starts.
     */
    private fun playNext() {
        recordListenTime()
        if (ReadAloudState.moveTo((ReadAloudState.book?.durChapterIndex ?: 0) + 1)) play()
    }

    private fun playPrevious() {
        recordListenTime()
        if (ReadAloudState.moveTo((ReadAloudState.book?.durChapterIndex ?: 0) - 1)) play()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                // Applies the position stored by play, seekToPosition or a pause whenever freshly
                // prepared audio does not match it.
                if (player.currentPosition != savedPosition.toLong()) {
                    player.seekTo(savedPosition.toLong())
                }
                ReadAloudState.playState = 1
                LiveEventBus.get<Int>("audioState").post(1)
                if (seekOnReady) {
                    seekOnReady = false
                    player.seekTo(savedPosition.toLong())
                }
                LiveEventBus.get<Boolean>("audioLoading").post(false)
                LiveEventBus.get<Long>("audioSize").post(player.duration)

                // Progress updates start only once the audio is ready. The duration stored in
                // ReadAloudState is the player's value at that moment.
                startProgressUpdates()
                ReadAloudState.duration = player.duration
            }
            // When the chapter ends, its listening time is recorded before onPlayEnd moves on.
            // With no next chapter, only the idle state 0 is posted.
            Player.STATE_ENDED -> {
                progressJob?.cancel()

                if (ReadAloudState.hasNextChapter()) {
                    recordListenTime()
                    ReadAloudState.onPlayEnd(this@AudioPlayService)
                } else {
                    LiveEventBus.get<Int>("audioState").post(0)
                }
            }
        }
    }

    /**
     * Resets the shared play state and clears the loading flag. The service itself keeps running.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        ReadAloudState.playState = 0
        LiveEventBus.get<Boolean>("audioLoading").post(false)
        LiveEventBus.get<Int>("audioState").post(0)
        Logger.d("音频播放出错\n${error.errorCodeName} ${error.errorCode}")
    }
}
