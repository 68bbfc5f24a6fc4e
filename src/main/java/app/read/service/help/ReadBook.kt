/*
 * Holds the reader's shared state for one open book and loads chapter text for it on the main
 * coroutine scope. resetData must run first: it sets the book, whose durChapterIndex and
 * durChapterPos back the current position, and the read record that the time jobs add to. A
 * chapter load looks the chapter up in the database and takes cached text from ReadRecordManager,
 * or else fetches it through BookRepository. Only when upContent is set does it post a
 * ContentEvent, which contentLoadFinish turns into curTextChapter before telling callBack. The
 * work runs in small job classes that are launched or, inside loadContent, invoked directly.
 */
package app.read.service.help

import app.read.help.ReadRecordManager
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.db.entity.ReadRecord
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.ui.read.page.TextChapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ReadBook : CoroutineScope by MainScope() {
    /**
     * Bounds the preload offsets in the chapter-move jobs: with 10, offsets 2 through 9 are
     * fetched, eight chapters in all.
     */
    private const val PRE_DOWNLOAD_COUNT = 10
    /**
     * Start of the current timing span in milliseconds; the read-time jobs add now minus this to
     * readRecord and then move it to now.
     */
    var readStartTime: Long = System.currentTimeMillis()
    var book: BookBean? = null
    var inBookshelf = false
    /**
     * Copied from book.total_chapter in resetData; the last valid chapter index is chapterSize -
     * 1.
     */
    var chapterSize = 0
    var msg: String? = null
    var callBack: CallBack? = null
    var prevTextChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
    var nextTextChapter: TextChapter? = null
    internal var readRecord = ReadRecord()
    /**
     * Reads and writes go straight to the book; with no book the getter gives 0 and the setter
     * does nothing.
     */
    var durChapterIndex: Int get() = book?.durChapterIndex ?: 0
        set(value) {
            book?.durChapterIndex = value
        }
    var durChapterPos: Int get() = book?.durChapterPos ?: 0
        set(value) {
            book?.durChapterPos = value
        }

    /** A new book opens: its progress, chapter count and today's read record. */
    fun resetData(book: BookBean) {
        this.book = book
        chapterSize = book.total_chapter
        msg = null
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        // Today's record for this book is reused so read time keeps adding up; when the DAO has
        // none, a fresh record is built from the book's name and id.
        readRecord = BookDatabase.get().readRecordDao.getToDayReadRecord(book.book_id, book.name)
            ?: ReadRecord("", book.name, book.book_id, 0)
        // Timing restarts here so time before the book opened is not counted.
        readStartTime = System.currentTimeMillis()
    }

    /**
     * A book with zero chapters counts as not initialized.
     */
    fun isInitialized() = book != null && chapterSize > 0

    fun reload() {
        // Passes resetPageOffset as false, so the posted event asks for no page reset.
        loadContent(resetPageOffset = false)
    }

    fun upMsg(msg: String?) {
        this.msg = msg
        callBack?.upContent()
    }

    /** Loads the current chapter to show and keeps the ones around it ready. */
    fun loadContent(resetPageOffset: Boolean) {
        book?.let {
            // Only the current chapter posts an event; the two neighbours load with upContent
            // false, so they are fetched without being shown.
            loadContent(it, durChapterIndex, resetPageOffset, true)
            download(durChapterIndex + 1)
            download(durChapterIndex - 1)
        }
    }

    fun loadChapter(index: Int, resetPageOffset: Boolean) {
        // Unlike loadContent(Boolean), no neighbouring chapters are fetched.
        book?.let { loadContent(it, index, resetPageOffset, true) }
    }

    /** Past the last page of a chapter: the next one opens, or the book ends. */
    fun moveToNextChapter(): Boolean {
        // Example: with chapterSize 10, index 9 is the last, so the book ends and nothing opens.
        if (durChapterIndex >= chapterSize - 1) {
            callBack?.onBookEnd()
            return false
        }
        callBack?.openChapter(durChapterIndex + 1, 0)
        // Offset 1 is not preloaded by this job; loadContent fetches the neighbours at plus and
        // minus one.
        launch(block = MoveToNextChapterJob())
        return true
    }

    /** Before the first page of a chapter: the previous one opens at its last page. */
    fun moveToPrevChapter(): Boolean {
        // On the first chapter nothing happens and no callback runs.
        if (durChapterIndex <= 0) return false
        callBack?.openChapter(durChapterIndex - 1, Int.MAX_VALUE)
        launch(block = MoveToPrevChapterJob())
        return true
    }

    fun saveRead() {
        launch(block = SaveReadJob())
    }

    /** Adds the time since the last count to today's read time. */
    fun upReadTime() {
        launch(block = UpReadTimeJob())
    }

    /** Adds the time since the last count to today's read time and stores it. */
    fun saveReadTime() {
        launch(block = UpReadStartTimeJob())
    }

    fun loadContent(book: BookBean, index: Int, resetPageOffset: Boolean, upContent: Boolean) {
        launch {
            try {
                // The job is invoked inline so its exceptions reach this catch; any Exception
                // while loading ends in LoadContentErrorJob, which only calls finishLoad, so no
                // message reaches the reader.
                LoadContentJob(book, index, resetPageOffset, upContent)(this)
            } catch (e: Exception) {
                LoadContentErrorJob(index)(this, e)
            }
        }
    }

    internal fun download(index: Int) {
        book?.let { loadContent(it, index, resetPageOffset = false, upContent = false) }
    }

    internal fun loadRemoteContent(chapter: BookChapter, resetPageOffset: Boolean, book: BookBean, upContent: Boolean) {
        getAndSaveBookContent(chapter, resetPageOffset, book, upContent)
    }

    /** Reads the chapter's text from the server and keeps it in the cache. */
    private fun getAndSaveBookContent(
        chapter: BookChapter,
        resetPageOffset: Boolean,
        book: BookBean,
        upContent: Boolean
    ) {
        // Here this is ReadBook, passed as the scope for the request. An empty body shows a fixed
        // notice and is not cached; only non-empty text is saved through ReadRecordManager before
        // it is shown.
        BookRepository().getContents(this, book, chapter).onSuccess {
            val content = it.content.orEmpty()
            if (content.isEmpty()) {
                saveContent("章节内容为空", book, chapter, upContent, resetPageOffset)
            } else {
                ReadRecordManager.saveContent(book, chapter, content)
                saveContent(content, book, chapter, upContent, resetPageOffset)
            }
        }.onError {
            // A failure becomes a fixed notice plus the error's localized message, shown as the
            // chapter text.
            saveContent("章节加载失败：${it.localizedMessage}", book, chapter, upContent, resetPageOffset)
        }
    }

    private fun saveContent(content: String? , book: BookBean, chapter: BookChapter, upContent: Boolean, resetPageOffset: Boolean) {
        upContent(book, chapter, content, upContent, resetPageOffset)
        finishLoad(chapter.chapterIndex)
    }

    fun upContent(book: BookBean, chapter: BookChapter, content: String?, upContent: Boolean, resetPageOffset: Boolean) {
        // With upContent false nothing is posted, so a preload that finds cached text does no work
        // beyond the lookup.
        if (upContent) {
            // The passed book replaces the current one before posting, so contentLoadFinish
            // compares the event against it.
            ReadBook.book = book
            ContentEvent(
                book.book_id,
                chapter.chapterIndex,
                content ?: "无法从数据库加载章节，把源删掉再添加试试吧",
                resetPageOffset
            ).post()
        }
    }

    fun finishLoad(index: Int) {
    }

    /** A chapter's text is ready: it is shown when it is the current chapter of this book. */
    fun contentLoadFinish(event: ContentEvent) {
        val book = book ?: return
        // Events for another book, or for a chapter the reader has left, are dropped, so a late
        // load cannot replace the page being read.
        if (event.bookId != book.book_id || event.chapterIndex != durChapterIndex) return
        // The chapter is read from the database again; if the row is gone, nothing changes.
        val chapter = BookDatabase.get().chapterDao.getChapter(book.book_id, event.chapterIndex) ?: return
        curTextChapter = TextChapter(chapter, event.content)
        callBack?.upContent()
    }

    /** The reader screen. */
    interface CallBack {
        /** The current chapter or the message changed. */
        fun upContent()

        /** The page within the chapter changed. */
        fun upPageInfo()

        /** The middle of the page was tapped. */
        fun showMenu()

        /** Another chapter opens at a position (Int.MAX_VALUE: its last page). */
        fun openChapter(index: Int, pos: Int)

        /** Past the last page of the last chapter. */
        fun onBookEnd()
    }

    /**
     * Loads one chapter: a database lookup, then cached text, then a remote fetch only when the
     * cache gives null. A missing chapter row skips straight to finishLoad.
     */
    private class LoadContentJob(
        val book: BookBean,
        val index: Int,
        val resetPageOffset: Boolean,
        val upContent: Boolean
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            BookDatabase.get().chapterDao.getChapter(book.book_id, index)?.let { chapter ->
                val content = ReadRecordManager.getContent(book, chapter)
                if (content == null) {
                    loadRemoteContent(chapter, resetPageOffset, book, upContent)
                } else {
                    upContent(book, chapter, content, upContent, resetPageOffset)
                    finishLoad(chapter.chapterIndex)
                }
            } ?: finishLoad(index)
        }
    }

    private class LoadContentErrorJob(private val index: Int) : suspend (CoroutineScope, Throwable) -> Unit {
        override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
            finishLoad(index)
        }
    }

    /**
     * Preloads the chapters 2 to 9 ahead, one second apart. durChapterIndex is read at each step,
     * so if the reader moves on meanwhile, the targets move with it; indexes past the end go to
     * the lookup unchanged.
     */
    private class MoveToNextChapterJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Preload the following chapters, one per second
            for (i in 2 until PRE_DOWNLOAD_COUNT) {
                delay(1000)
                download(durChapterIndex + i)
            }
        }
    }

    /**
     * Works like MoveToNextChapterJob but goes backwards; near the start the indexes drop below 0
     * and go to the lookup unchanged.
     */
    private class MoveToPrevChapterJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            for (i in 2 until PRE_DOWNLOAD_COUNT) {
                delay(1000)
                download(durChapterIndex - i)
            }
        }
    }

    /**
     * Stores the position: it stamps durChapterTime, takes the current chapter's title from the
     * database when the row exists, and updates the book row.
     */
    private class SaveReadJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val book = book ?: return
            book.apply {
                durChapterTime = System.currentTimeMillis()
                durChapterIndex = ReadBook.durChapterIndex
                durChapterPos = ReadBook.durChapterPos
            }
            BookDatabase.get().chapterDao.getChapter(book.book_id, durChapterIndex)?.let {
                book.durChapterTitle = it.name
            }
            BookDatabase.get().bookDao.update(book)
        }
    }

    /**
     * Example: with a start of 1000 ms and now at 61000 ms, readTime grows by 60000 and the span
     * restarts at 61000. The record stays in memory only.
     */
    private class UpReadTimeJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            readRecord.readTime += System.currentTimeMillis() - readStartTime
            readStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Counts time the same way as UpReadTimeJob, then inserts the record so the total is stored.
     */
    private class UpReadStartTimeJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            readRecord.readTime += System.currentTimeMillis() - readStartTime
            readStartTime = System.currentTimeMillis()
            BookDatabase.get().readRecordDao.insert(readRecord)
        }
    }

}
