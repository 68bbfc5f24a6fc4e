/*
 * Process-wide listening state shared by the helpers and the play service: the book, its chapter
 * list and current chapter, the position, the duration and the play state. moveTo keeps the book's
 * own progress fields in step with chapter and durChapterPos, and onPlayEnd uses it to advance and
 * restart the service. clear returns every field to its starting value.
 */
package com.teltavik.read.service.help

import android.content.Context
import android.content.Intent
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.teltavik.read.service.AudioPlayService

/**
 * 听书播放状态：正在播放的书、章节列表与当前章节、进度（毫秒）和播放状态（0 停止，1 播放，3 暂停）
 */
object ReadAloudState {
    var book: BookBean? = null
    var chapterList: List<BookChapter> = emptyList()
    var chapter: BookChapter? = null
    var durChapterPos: Int = 0
    var playState: Int = 0
    var duration: Long = 0
    var tick: Int = 0
    val loadingIndices: MutableCollection<Int> = hashSetOf()

    /** 按书的当前章节序号取章节，时长清零 */
    fun resetChapter() {
        duration = 0
        // Leaves chapter unchanged when there is no book or the saved index is outside the list.
        book?.let { chapterList.getOrNull(it.durChapterIndex) }?.let { chapter = it }
    }

    /** 换到第 index 章，从头播放；没有这一章时返回 false */
    fun moveTo(index: Int): Boolean {
        val book = book ?: return false
        val chapter = chapterList.getOrNull(index) ?: return false
        book.durChapterIndex = index
        book.durChapterPos = 0
        book.durChapterTitle = chapter.name
        this.chapter = chapter
        durChapterPos = 0
        return true
    }

    fun hasNextChapter(): Boolean {
        val book = book ?: return false
        // True while the current index is below the last one. With an empty list, size - 1 is -1,
        // so the result is false.
        return book.durChapterIndex < chapterList.size - 1
    }

    /** 定时结束：停止播放 */
    fun onTimerEnd(context: Context) {
        context.stopService(Intent(context, AudioPlayService::class.java))
    }

    /** 本章播完：播下一章 */
    fun onPlayEnd(context: Context) {
        // With no book the index defaults to 0, but moveTo fails because book is null. At the last
        // chapter getOrNull returns null. In both cases no play intent is sent.
        if (moveTo((book?.durChapterIndex ?: 0) + 1)) {
            context.startService(Intent(context, AudioPlayService::class.java).setAction("play"))
        }
    }

    fun clear() {
        book = null
        chapterList = emptyList()
        chapter = null
        durChapterPos = 0
        playState = 0
        duration = 0
        tick = 0
        loadingIndices.clear()
    }
}
