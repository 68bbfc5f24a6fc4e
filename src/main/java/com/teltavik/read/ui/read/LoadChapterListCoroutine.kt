/*
 * Rebuilds the chapters with indexes renumbered by list position and saves them. When the list is
 * not empty, it starts content loading through ReadBook, and then it publishes the list to the
 * view model.
 */
package com.teltavik.read.ui.read

import app.read.service.help.ReadBook
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.db.entity.BookChapter
import com.reader.ppxs.free.R
import kotlinx.coroutines.CoroutineScope

class LoadChapterListCoroutine(
    private val chapters: List<BookChapter>,
    private val viewModel: ReadBookViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copies keep id, name, free flag, time and URL but take their list position as index, so
        // the first gets 0.
        val validChapters = ArrayList<BookChapter>()
        chapters.forEachIndexed { index, bookChapter ->
            validChapters.add(
                BookChapter(
                    bookChapter.chapter_id,
                    bookChapter.book_id,
                    index,//重新排序
                    bookChapter.name,
                    bookChapter.is_free,
                    bookChapter.create_time,
                    "",
                    "",
                    bookChapter.chapterUrl
                )
            )
        }
        // An empty input skips the insert and the load and shows the load-error message instead.
        if (!validChapters.isNullOrEmpty()) {
            BookDatabase.get().chapterDao.insert(*validChapters.toTypedArray())
            ReadBook.chapterSize = validChapters.size
            ReadBook.upMsg(null)
            ReadBook.loadContent(true)
        } else {
            ReadBook.upMsg(viewModel.context.getString(R.string.error_load_toc))
        }
        // This runs after both branches, so an empty input leaves chapterSize at 0.
        ReadBook.chapterSize = validChapters.size
        viewModel.chapters.value = validChapters
    }
}
