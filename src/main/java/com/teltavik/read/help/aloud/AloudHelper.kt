/*
 * Reads and writes the shared ReadAloudState directly, so any state set here is the same value
 * AudioHelper reports.
 */
package com.teltavik.read.help.aloud

import com.solbeno.network.db.entity.BookBean
import com.teltavik.read.service.help.ReadAloudState

/** 主页悬浮听书按钮用：正在听的书和播放状态（0 停止，1 播放，3 暂停） */
object AloudHelper {

    fun currentBook(): BookBean? = ReadAloudState.book

    fun audioState(): Int = ReadAloudState.playState

    fun setAudioState(state: Int) {
        ReadAloudState.playState = state
    }
}
