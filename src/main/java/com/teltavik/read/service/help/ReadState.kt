/*
 * Plain mutable holders with no logic; AudioHelper reads them and copies them into ReadAloudState
 * when playing starts.
 */
package com.teltavik.read.service.help

import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter

/**
 * 听书页加载的书与目录（章节序号已按目录顺序编好），开始播放时交给 ReadAloudState
 */
object ReadState {
    var book: BookBean? = null
    var chapterList: MutableList<BookChapter> = mutableListOf()
    var chapter: BookChapter? = null
    var chapterIndex: Int = 0
}
