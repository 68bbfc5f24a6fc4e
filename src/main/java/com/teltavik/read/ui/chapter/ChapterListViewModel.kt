/*
 * Loads a book's directory and publishes the book and its chapters through LiveData. initBook
 * reads the stored book and treats it as absent if older than a day. It then fetches the directory
 * and either copies the stored reading position onto the fetched book or inserts the fetched book,
 * and passes the chapters to loadChapterList, which indexes, stores and publishes them.
 * sortChapters reorders the published list by chapter_id in the direction set by ascending.
 */
package com.teltavik.read.ui.chapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.TimeUtil
import com.solbeno.network.db.BookDatabase
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.repository.BookRepository
import java.util.Collections

class ChapterListViewModel(application: Application) : BaseViewModel(application) {
    var bookId = ""
        private set
    var ascending = true
    var hasMore = true
    var scrollPending = true
    private val repository by lazy { BookRepository() }
    val chapters = MutableLiveData<List<BookChapter>>()
    val book = MutableLiveData<BookBean>()

    fun initBook(bookId: String) {
        this.bookId = bookId
        launch({

            var dbBook =  BookDatabase.get().bookDao.getBook(bookId)
            if  (dbBook != null){
                // A stale stored book is discarded, so the fetched info gets inserted and its
                // reading position is not kept.
                if(TimeUtil.isOlderThanDay(dbBook.durChapterTime)) dbBook = null
            }

            val bookResp = repository.getDirectory(bookId.toLong())
            if (dbBook != null) {
                bookResp.book_info.durChapterIndex = dbBook.durChapterIndex
            }
            if (dbBook == null) {
                BookDatabase.get().bookDao.insert(bookResp.book_info)
            }
            book.value = bookResp.book_info
            loadChapterList(bookResp.chapter_list)
        }, { })
    }


    fun sortChapters() {
        val list = chapters.value ?: return
        // Sorts the published list in place; reassigning it below notifies observers.
        Collections.sort(list) { o1, o2 ->
            if(if (ascending) o1.chapter_id <= o2.chapter_id else  o1.chapter_id >= o2.chapter_id) -1 else 1
        }
        chapters.value = list
    }

    fun loadChapterList(chapterList: List<BookChapter>) {
        launch({
            val list = ArrayList<BookChapter>()

            for ((index, chapter) in chapterList.withIndex()) {
                // Position in the received list becomes the index, so the third entry gets 2.
                list.add(BookChapter(chapter.chapter_id, chapter.book_id, index, chapter.name, chapter.is_free,chapter.create_time, "", "" , chapter.chapterUrl))
            }

            if (list.isNotEmpty()) {
                BookDatabase.get().chapterDao.insert(*list.toTypedArray())
            }
            chapters.value = list
        }, { })
    }


}
