/*
 * Sends listen-page commands to AudioPlayService as start intents whose action names the command,
 * with any argument added as an extra. The read-only properties mirror ReadAloudState.
 * startPlaying copies the page's book, chapters and current chapter from ReadState into
 * ReadAloudState, and every later command is dropped while ReadAloudState has no book, so
 * startPlaying must come first. release stops the service outright instead of sending a command.
 */
package com.teltavik.read.service.help

import android.content.Context
import android.content.Intent
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.teltavik.read.service.AudioPlayService

/**
 * 听书控制：把听书页的操作发给 AudioPlayService
 */
object AudioHelper {
    val book: BookBean? get() = ReadAloudState.book
    val playState: Int get() = ReadAloudState.playState
    val duration: Long get() = ReadAloudState.duration
    val progress: Int get() = ReadAloudState.durChapterPos

    /**
     * Only this object reads the flag: while it is false, isTimingByChapter reports true.
     */
    private var timerEnabled = false

    /** 正在播放的章节；还没有播放时，是听书页将要播放的章节 */
    fun getChapter(): BookChapter? = ReadAloudState.chapter ?: pageChapter()

    /** 听书页加载的书（ReadState）的当前章节 */
    private fun pageChapter(): BookChapter? =
        ReadState.chapterList.getOrNull(ReadState.book?.durChapterIndex ?: -1) ?: ReadState.chapter

    /** 从听书页加载的书（ReadState）的当前章节开头开始播放 */
    fun startPlaying(context: Context) {
        // Without a loaded page book nothing is copied and no intent is sent.
        val book = ReadState.book ?: return
        ReadAloudState.book = book
        ReadAloudState.chapterList = ReadState.chapterList
        ReadAloudState.chapter = pageChapter()
        // The position resets to 0 so the chapter plays from its start, whatever was stored
        // before.
        ReadAloudState.durChapterPos = 0
        send(context, "play")
    }

    fun pausePlayback(context: Context) {
        // Guarded by the running flag so that a pause does not start a stopped service just to
        // pause it.
        if (AudioPlayService.serviceRunning) send(context, "pause")
    }

    fun resumePlaying(context: Context) = send(context, "resume")

    fun playNext(context: Context) = send(context, "next")

    fun playPrevious(context: Context) = send(context, "prev")

    fun seekTo(context: Context, position: Int) = send(context, "adjustProgress") { putExtra("position", position) }

    fun setSpeed(context: Context, speed: Float) = send(context, "adjustSpeed") { putExtra("adjust", speed) }

    fun setTimer(context: Context, minute: Int) = send(context, "setTimer") { putExtra("minute", minute) }

    fun setTimerEnabled(enabled: Boolean) {
        timerEnabled = enabled
    }

    /** 没有开定时（不开启）时按章节听 */
    fun isTimingByChapter(): Boolean = !timerEnabled

    fun setVoice(context: Context, voiceId: Int) = send(context, "voiceType") { putExtra("voiceType", voiceId) }

    /** 跳到第 chapterIndex 章 */
    fun skipTo(context: Context, chapterIndex: Int) = send(context, "skipTo") { putExtra("skipTo", chapterIndex) }

    fun setAudioState(state: Int) {
        ReadAloudState.playState = state
    }

    /** 停止播放，结束服务 */
    fun release(context: Context) {
        // Stops the service directly rather than through send, so it works even when no book is
        // set.
        context.stopService(Intent(context, AudioPlayService::class.java))
    }

    private fun send(context: Context, action: String, extras: Intent.() -> Unit = {}) {
        // Commands are dropped while no book is being listened to, which also keeps the service
        // from being started with nothing to play.
        if (ReadAloudState.book == null) return
        context.startService(Intent(context, AudioPlayService::class.java).setAction(action).apply(extras))
    }
}
