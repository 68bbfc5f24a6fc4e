package app.read.service.help

import app.read.help.ReadRecordManager
import com.teltavik.read.App
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.db.entity.ReadRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ReadBook : CoroutineScope by MainScope() {
    private const val PRE_DOWNLOAD_COUNT = 10
    var readStartTime: Long = System.currentTimeMillis()
    var book: BookBean? = null
    internal val readRecord by lazy {
        App.database.readRecordDao.getToDayReadRecord(
            book?.book_id ?: "0",
            book?.durChapterTitle
        )
            ?: ReadRecord()
    }
    val durChapterIndex get() = book?.durChapterIndex ?: 0
    var durChapterPos: Int get() = book?.durChapterPos ?: 0
        set(value) {
            book?.durChapterPos = value
        }

    fun loadContent(book: BookBean, index: Int, resetPageOffset: Boolean, upContent: Boolean) {
        launch(block = LoadContentJob(book, index, resetPageOffset, upContent))
    }

    internal fun download(index: Int) {
        book?.let { loadContent(it, index, resetPageOffset = false, upContent = false) }
    }

    internal fun loadLocalContent(chapter: BookChapter, resetPageOffset: Boolean) {
        App.database.apply {
            if (chapter.type == 0) {
                getAndSaveBookContent(chapter, resetPageOffset, book!!)
            }
        }
    }

    private fun getAndSaveBookContent(
        chapter: BookChapter,
        resetPageOffset: Boolean,
        book: BookBean
    ) {
        val content = App.database.bookDao.getContent(book.book_id, chapter.name)
        if (content.isEmpty()) {
            saveContent("无法从数据库加载章节，把源删掉再添加试试吧", book, chapter, false, resetPageOffset)
        }else{
            saveContent(content, book, chapter, true, resetPageOffset)
        }
    }

    private fun saveContent(content: String? , book: BookBean, chapter: BookChapter, upContent: Boolean, resetPageOffset: Boolean) {
        upContent(book, chapter, content, upContent, resetPageOffset)
        finishLoad(chapter.chapterIndex)
    }

    fun upContent(book: BookBean, chapter: BookChapter, content: String?, upContent: Boolean, resetPageOffset: Boolean) {
        if (upContent) {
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

    private class LoadContentJob(
        val book: BookBean,
        val index: Int,
        val resetPageOffset: Boolean,
        val upContent: Boolean
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            App.database.chapterDao.getChapter(book.book_id, index)?.let { chapter ->
                val content = ReadRecordManager.getContent(book, chapter)
                if (content == null) {
                    loadLocalContent(chapter, resetPageOffset)
                } else {
                    upContent(book, chapter, content, upContent, resetPageOffset)
                    finishLoad(chapter.chapterIndex)
                }
            } ?: finishLoad(index)
        }
    }

    @Suppress("unused")
    private class LoadContentErrorJob(private val index: Int) : suspend (CoroutineScope, Throwable) -> Unit {
        override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
            finishLoad(index)
        }
    }

    @Suppress("unused")
    private class MoveToNextChapterJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Preload the following chapters, one per second
            for (i in 2 until PRE_DOWNLOAD_COUNT) {
                delay(1000)
                download(durChapterIndex + i)
            }
        }
    }

    @Suppress("unused")
    private class MoveToPrevChapterJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            for (i in 2 until PRE_DOWNLOAD_COUNT) {
                delay(1000)
                download(durChapterIndex + i)
            }
        }
    }

    private class SaveReadJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val book = book ?: return
            book.apply {
                durChapterTime = System.currentTimeMillis()
                durChapterIndex = ReadBook.durChapterIndex
                durChapterPos = ReadBook.durChapterPos
            }
            App.database.chapterDao.getChapter(book.book_id, durChapterIndex)?.let {
                book.durChapterTitle = it.name
            }
            App.database.bookDao.update(book)
        }
    }

    private class UpReadTimeJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            readRecord.readTime += System.currentTimeMillis() - readStartTime
            readStartTime = System.currentTimeMillis()
        }
    }

    private class UpReadStartTimeJob : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            readRecord.readTime += System.currentTimeMillis() - readStartTime
            readStartTime = System.currentTimeMillis()
            App.database.readRecordDao.insert(readRecord)
        }
    }

}
