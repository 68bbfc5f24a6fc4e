/*
 * Deletes the stored content of the current chapter of the given book, then reloads that chapter
 * and keeps the page offset.
 */
package com.teltavik.read.ui.read

import app.read.help.ReadRecordManager
import app.read.service.help.ReadBook
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.db.entity.BookBean
import kotlinx.coroutines.CoroutineScope

class RefreshContentCoroutine(private val book: BookBean) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val chapter = BookDatabase.get().chapterDao.getChapter(book.book_id, ReadBook.durChapterIndex)
        // Returns null and does nothing when the chapter table has no row for the current index.
        return chapter?.let {
            ReadRecordManager.delContent(book, chapter)
            ReadBook.loadChapter(ReadBook.durChapterIndex, resetPageOffset = false)
            Unit
        }
    }
}
