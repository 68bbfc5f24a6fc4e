package com.teltavik.read.ui.read

import app.read.core.record.ReadRecordManager
import app.read.service.help.ReadBook
import com.teltavik.read.App
import com.solbeno.network.db.entity.BookBean
import kotlinx.coroutines.CoroutineScope

class RefreshContentCoroutine(private val book: BookBean) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val chapter = App.appDb.chapterDao.getChapter(book.book_id, ReadBook.currentChapterIndex())
        return chapter?.let {
            ReadRecordManager.saveRecord(book, chapter)
            ReadBook.loadChapter(ReadBook.currentChapterIndex(), resetPageOffset = false)
            Unit
        }
    }
}
