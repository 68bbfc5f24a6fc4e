/*
 * Backs the read-aloud screen. It takes a book id from the launching intent, then either reuses
 * the book and chapters already held in ReadState or fetches the book's directory from the
 * repository. Results go out through bookLiveData and chapterListLiveData. Chapter lists are
 * renumbered, saved to the local database, written back into ReadState and turned into
 * SearchCondition rows that flag the current chapter. While initData runs, stateLiveData is set to
 * 2, then to 3 on success or 4 on failure.
 */
package com.teltavik.read.ui.read

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.service.help.AudioPrefs
import com.teltavik.read.service.help.ReadState
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solbeno.network.db.BookDatabase
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.model.SearchCondition
import com.solbeno.network.repository.BookRepository

class ReadAloudViewModel(application: Application) : BaseViewModel(application) {
    var bookId: Long = 0
    private val repository by lazy { BookRepository() }
    val bookLiveData = MutableLiveData<BookBean>()
    val stateLiveData = MutableLiveData<Int>()

    var speedList: MutableList<SearchCondition> = mutableListOf()
    var timerList: MutableList<SearchCondition> = mutableListOf()
    val audioPerList: MutableList<SearchCondition> = mutableListOf()
    val chapterConditions: MutableList<SearchCondition> = mutableListOf()

    var firstLoad: Boolean = true

    fun initData(intent: Intent) {
        launch({
            stateLiveData.value = 2
            // When the extra was not stored as a Long, it is read back as text and parsed, so a
            // String extra "42" gives 42 and unparsable text gives 0.
            bookId = intent.getLongExtra("bookId", 0)
            if (bookId<=0){
                val b = intent.extras?.get("bookId")?.toString()
                bookId = b?.toLongOrNull() ?: 0
            }
            Log.e("book_id","book_id: ${bookId}")
            // Reuse the chapters already held by the reader when it shows the same book
            if (ReadState.book == null || ReadState.book!!.book_id != bookId) {
                request()
            } else {
                // The !! requires ReadState.chapter to be set whenever the stored book matches
                // this id.
                loadChapterList(ReadState.chapterList, ReadState.chapter!!.chapterIndex)
                bookLiveData.value = ReadState.book
                // firstLoad is cleared only on this reuse path, not after a fresh request.
                firstLoad = false

            }
            AppCache.sysInitBean?.commom_config?.audio_per?.forEach {
                // A voice is marked selected when its id equals the stored AudioPrefs.voiceId.
                audioPerList.add(SearchCondition(it.id!!, it.name!!,it.id==AudioPrefs.voiceId, it.id!!.toString()))
            }

            stateLiveData.value = 3
        }, {
            stateLiveData.value = 4
        })
    }

    fun joinShujia(book: BookBean) {
        launch({
            repository.joinShujia(book.book_id.toString())
            // Both shelf events are posted so that their observers refresh.
            LiveEventBus.get<Boolean>("ADD_SHELF").post(true)
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
            ToastUtils.showShort("加入书架成功")
        }, { it.message?.let { msg -> showMessage(msg) } })
    }

    val chapterListLiveData: MutableLiveData<List<BookChapter>> = MutableLiveData()
    fun loadChapterList(
        chapters: List<BookChapter>,
        durChapterIndex: Int
    ) {
        run {
            // Each chapter's index is reset to its list position, so the third chapter gets 2
            // whatever its source index was.
            val ls: List<BookChapter> = chapters.mapIndexed { index: Int, chapter: com.solbeno.network.db.entity.BookChapter ->
                BookChapter(
                    chapter.chapter_id,
                    chapter.book_id,
                    index,
                    chapter.name,
                    chapter.is_free,
                    chapter.create_time,
                    "",
                    "",
                    chapter.chapterUrl
                )
            }
            // The insert is skipped for an empty list so the DAO is never called with no rows.
            if (ls.isNotEmpty()) BookDatabase.get().chapterDao.insert(*ls.toTypedArray())
            ReadState.chapterList = ls.toMutableList()
            // If durChapterIndex is past the end, such as 5 with 3 chapters, ReadState.chapter
            // keeps its previous value.
            if (ls.size>durChapterIndex){
                ReadState.chapter = ls[durChapterIndex]
            }
            // The rows are cleared first so a rebuild replaces them instead of appending.
            chapterConditions.clear()
            ls.forEachIndexed { index: Int, bookChapter: BookChapter ->
                chapterConditions.add(SearchCondition(index, bookChapter.name, durChapterIndex==index, index.toString()))
            }

        }
    }


    fun request() {
        launch({
            val book = repository.getDirectory(bookId)
            // Locally saved progress overrides the server's durChapterIndex, so reading resumes
            // where it stopped.
            val local = BookDatabase.get().bookDao.getBook(bookId.toString())
            if (local != null) {
                book.book_info.durChapterIndex = local.durChapterIndex
            }

            if (book.chapter_list.isNotEmpty()) {
                loadChapterList(book.chapter_list, book.book_info.durChapterIndex)
            }

            ReadState.book = book.book_info
            ReadState.chapterIndex = book.book_info.durChapterIndex
            bookLiveData.value = book.book_info

            // This publishes the server's list as received, not the renumbered copy.
            chapterListLiveData.value = book.chapter_list
        }, { it.message?.let { msg -> showMessage(msg) } })
    }
}
