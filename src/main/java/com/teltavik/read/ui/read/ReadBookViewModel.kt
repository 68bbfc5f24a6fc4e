/*
 * Drives a book-reading screen. It fetches a book's directory from the repository, merges saved
 * reading progress from the local database, hands the book to the shared ReadBook state, and
 * publishes the book and its chapter list through LiveData. Reading time, history, shelf joins and
 * ad rewards are sent to the repository in coroutines, and some results are broadcast as bus
 * events. initData must run first, because later calls read ReadBook.book and
 * ReadBook.curTextChapter. The loaded flag sends repeat initData calls down a separate path.
 */
package com.teltavik.read.ui.read

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.BaseViewModel
import com.teltavik.read.config.ad.FeatureSwitch
import com.teltavik.read.service.AudioPlayService
import com.solbeno.network.AppCache
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.repository.BookRepository
import com.reader.ppxs.free.R
import app.core.base.help.coroutine.Coroutine
import app.util.PrefsUtil
import app.read.service.help.ReadBook
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import java.util.Collections

class ReadBookViewModel(application: Application) : BaseViewModel(application) {

    //重复加载标记
    var loaded = false

    //bookId
    var bookId: Int = 0
        private set

    //进入方式
    var openType = 0
        private set

    /**
     * Read by the comparator in sortChapters. Changing it has no effect on the list until
     * sortChapters is called again.
     */
    private var ascending = true
    private val repo by lazy {
        BookRepository()
    }

    var book = MutableLiveData<BookBean>()
        private set
    var chapters = MutableLiveData<List<BookChapter>>()
        private set

    fun refreshContent(book: BookBean) {
        launch({ RefreshContentCoroutine(book)(this) })
    }

    fun getAscending(): Boolean {
        return ascending
    }

    fun setAscending(bool: Boolean) {
        ascending = bool
    }

    var bookUrl = ""

    /**
     * 获取书籍信息和目录
     */
    fun initData(intent: Intent) {
        // After a successful load, later calls skip parsing the intent and the network fetch, and
        // launch ReadBookViewModelInitDataCoroutine instead.
        if (loaded) {
            launch(ReadBookViewModelInitDataCoroutine())
            return
        }
        // The bookId extra must be present and numeric. Otherwise `!!` or toInt throws on the
        // calling thread before any coroutine starts.
        bookId = intent.getStringExtra("bookId")!!.toInt()
        openType = intent.getIntExtra("bookOpenType", 0)
        launch(
            block = {
                val dbBook = BookDatabase.get().bookDao.getBook(bookId.toString())
                val loadDirectory = repo.getDirectory(bookId.toLong())
                if (loadDirectory.book_info.is_add == 1){
                    ReadBook.inBookshelf = true
                }else{
                    ReadBook.inBookshelf = false
                }
                if (dbBook == null) {
                    BookDatabase.get().bookDao.insert(loadDirectory.book_info)
                }
                if (dbBook != null) {
                    // The freshly fetched book_info replaces the local copy, but the stored
                    // reading position is carried over unless openType is 2.
                    if (openType != 2) {
                        loadDirectory.book_info.durChapterIndex = dbBook.durChapterIndex
                        loadDirectory.book_info.durChapterPos = dbBook.durChapterPos
                        loadDirectory.book_info.durChapterTime = dbBook.durChapterTime
                        loadDirectory.book_info.durChapterTitle = dbBook.durChapterTitle
                    }
                }

                if (openType == 2 || openType == 3) {
                    val chapterIndex = intent.getIntExtra("chapterIndex", 0)
                    loadDirectory.book_info.durChapterIndex = chapterIndex
                    loadDirectory.book_info.durChapterPos = 0
                }
                ReadBook.resetData(loadDirectory.book_info)
                ReadBook.saveRead()
                loaded = true
                book.value = loadDirectory.book_info
                applyChapterList(loadDirectory.chapter_list)


            },
            error = {
                Logger.e(it.message.toString())
                ReadBook.upMsg(it.message)
            }
        )

        // Launched right after the load without waiting for it, so history is submitted whether or
        // not the load succeeds.
        recordBookHistory(bookId)
    }

    fun recordBookHistory(bookId: Int) {
        launch({
            repo.subBookHistory(bookId)
        }, SubBookHistoryErrorCoroutine(), showLoading = false
        )

    }

    fun joinShelf(book: BookBean) =
        launch(
            block = {
                repo.joinShujia(book.book_id.toString())
                book.is_add = 1
                ReadBook.inBookshelf = true
                LiveEventBus.get<Boolean>("ADD_SHELF").post(true)
                ToastUtils.showShort("加入书架成功")
            },
            error = JoinShujiaErrorCoroutine()
        )

    fun addReadRecord(book: BookBean, chapterId: Int, time: Long) {

        // Runs through Coroutine.async rather than launch, so it bypasses this ViewModel's loading
        // and error handlers.
        Coroutine.async {
            Logger.d("chapter_id:${chapterId} 阅读时长记录：" + time + " 秒")
            repo.addReadInfo(book.book_id.toInt(), chapterId, time)
        }
    }

    /**
     * 记录阅读信息
     */
    fun recordReading(chapterNum: Int, bookId: Int, chapterId: Int) {
        Coroutine.async {
            repo.subBookRead(chapterNum, bookId, chapterId)
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
            LiveEventBus.get<Boolean>("POST_CHARPTER").post(true)
        }
    }

    /**
     * 观看广告
     */
    fun watchAdVideos() {
        launch({
            val watchVideos = repo.watchVideos()
            FeatureSwitch.setFreeTime(watchVideos.free_time)
            ToastUtils.showShort("现在起增加${AppCache.sysInitBean?.commom_config?.ads_config?.time}分钟内免广告，祝您阅读愉快~")
            LiveEventBus.get<Boolean>("upConfig").post(true)
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
        }, WatchVideosErrorCoroutine()
        )

    }

    /**
     * 排序
     */
    fun sortChapters() {
        val value = chapters.value ?: return
        // Sorts in place the same list object that the LiveData holds. The comparator never
        // returns 0: with ascending set, ids 3 and 5 give -1, so 3 goes first, and with it
        // cleared, 5 goes first.
        Collections.sort(value, Comparator { o1: BookChapter, o2: BookChapter ->
            val inOrder =
                if (ascending) {
                    o1.chapter_id <= o2.chapter_id
                } else {
                    o1.chapter_id >= o2.chapter_id
                }
            if (inOrder) {
                -1
            } else {
                1
            }
        })
        // The same instance is assigned back so that observers are notified of the new order.
        chapters.value = value
    }

    override fun onCleared() {
        super.onCleared()
        // The audio service is stopped when the screen's ViewModel goes away, but only if it is
        // running.
        if (AudioPlayService.serviceRunning) {
            context.stopService(
                Intent(context, AudioPlayService::class.java)
            )
        }
    }

    /**
     * 加载章节
     */
    private fun applyChapterList(chapterList: List<BookChapter>?) {
        // A null chapter list is treated as empty.
        launch(
            block = LoadChapterListCoroutine(chapterList.orEmpty(), this),
            error = {
                ReadBook.upMsg(
                    context.getString(R.string.error_load_toc)
                )
            }
        )
    }

    /**
     * 记录当前章节的阅读时长
     */
    fun recordReadTime() {
        val textChapter = ReadBook.curTextChapter
        if (textChapter != null) {
            // The stored value is the time of the previous call, and it is overwritten at once, so
            // each interval is counted only once. If nothing is stored yet, the default is the
            // current time, giving roughly zero elapsed. For example, 7,500 ms elapsed records 7
            // seconds, while 2,900 ms records nothing.
            val openTime = PrefsUtil.getLong("read_open_time", System.currentTimeMillis())
            PrefsUtil.putLong("read_open_time", System.currentTimeMillis())
            val time = System.currentTimeMillis() - openTime
            // 停留超过3秒才记录阅读时长
            if (time > 3000) {
                ReadBook.book?.let {
                    addReadRecord(it, textChapter.chapterId, time / 1000)
                }
            }
        }
    }

    /**
     * 打开章节
     */
    fun openReader(chapterIndex: Int, chapterPos: Int = 0) {
        // Must run before curTextChapter is cleared below, because recordReadTime reads it to find
        // the chapter being left.
        recordReadTime()

        ReadBook.prevTextChapter = null
        ReadBook.curTextChapter = null
        ReadBook.nextTextChapter = null
        ReadBook.callBack?.let {
            it.upContent()
        }

        // The position is updated only when the chapter changes. Reopening the current chapter
        // keeps ReadBook.durChapterPos and ignores chapterPos.
        if (chapterIndex != ReadBook.durChapterIndex) {
            ReadBook.durChapterIndex = chapterIndex
            ReadBook.durChapterPos = chapterPos
        }
        ReadBook.saveRead()
        ReadBook.loadContent(true)
    }


}
