package com.teltavik.read.ui.read

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.App
import com.teltavik.read.base.BaseViewModel
import com.teltavik.read.service.BaseReadAloudService
import com.solbeno.network.AppCache
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.solbeno.network.repository.BookRepository
import com.reader.ppxs.free.R
import app.base.core.help.coroutine.Coroutine
import app.util.PrefsUtil
import app.novel.read.config.ad.FeatureSwitch
import app.novel.read.service.help.ReadAloud
import app.read.service.help.ReadBook
import app.novel.read.util.ToastUtils
import e.e.a.a.n
import e.m.a.f_2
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

    private var ascending = true
    private val repo by lazy {
        BookRepository()
    }

    var book = MutableLiveData<BookBean>()
        private set
    var chapters = MutableLiveData<List<BookChapter>>()
        private set

    fun refreshContent(book: BookBean) {
        launch { }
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
        bookId = intent.getStringExtra("bookId")!!.toInt()
        openType = intent.getIntExtra("bookOpenType", 0)
        launch {
            launchWithError(
                block = {
                    val dbBook = App.database.bookDao.getBook(bookId.toString())
                    val loadDirectory = repo.getDirectory(bookId.toLong())
                    if ((loadDirectory.book_info.is_add()?.toInt()?:0) == 1){
                        ReadBook.setInShelf(true)
                    }else{
                        ReadBook.setInShelf(false)
                    }
                    if (dbBook == null) {
                        App.database.bookDao.insert(loadDirectory.book_info)
                    }
                    if (dbBook != null) {
                        if (openType != 2) {
                            loadDirectory.book_info.durChapterIndex = dbBook.durChapterIndex
                            loadDirectory.book_info.durChapterPos = dbBook.durChapterPos
                            loadDirectory.book_info.durChapterTime = dbBook.durChapterTime
                            loadDirectory.book_info.durChapterTitle = dbBook.durChapterTitle
                        }
                    }

                    if (openType == 2) {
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
                    n.k(it.message.toString())
                }
            )
        }.onSuccess { }

        recordBookHistory(bookId)
    }

    fun recordBookHistory(bookId: Int) {
        launchWithError({
            repo.subBookHistory(bookId)
        }, {
        }, isShowDialog = false
        )

    }

    fun joinShelf(book: BookBean) {
        launchWithError(
            block = {
                repo.joinShujia(book.book_id.toString())
                LiveEventBus.get<Boolean>("ADD_SHELF").post(true)
                ToastUtils.showSuccess("加入书架成功")
            },
            error = {
            }
        )
    }

    fun addReadRecord(book: BookBean, chapterId: Int, time: Long) {

        Coroutine.async {
            f_2.d("chapter_id:${chapterId} 阅读时长记录：" + time + " 秒")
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
        launchWithError({
            val watchVideos = repo.watchVideos()
            FeatureSwitch.setFreeTime(watchVideos.free_time)
            ToastUtils.showInfo("现在起增加${AppCache.getSysInitBean()?.commom_config?.ads_config?.time}分钟内免广告，祝您阅读愉快~")
            LiveEventBus.get<Boolean>("upConfig").post(true)
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
        }, {
        }
        )

    }

    /**
     * 排序
     */
    fun sortChapters() {
        val value = chapters.value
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
        chapters.value = value
    }

    override fun onCleared() {
        super.onCleared()
        if (BaseReadAloudService.isRun()) {
            ReadAloud.stop(
                context
            )
        }
    }

    /**
     * 加载章节
     */
    private fun applyChapterList(chapterList: List<BookChapter>?) {
        launchWithError(
            block = {
            },
            error = {
                ReadBook.upMsg(
                    context.getString(R.string.error_load_toc)
                )
            }
        )
    }

    /**
     * 打开章节
     */
    fun openReader(chapterId: Int, index: Int = 0) {
        val durChapterIndex = ReadBook.textChapter()
        if (durChapterIndex != null) {
            val openTime = PrefsUtil.getLong2("read_open_time", System.currentTimeMillis())
            PrefsUtil.putLong2("read_open_time", System.currentTimeMillis())
            val time = System.currentTimeMillis() - openTime
            // 停留超过3秒才记录阅读时长
            if (time > 3000) {
                ReadBook.book()?.let {
                    addReadRecord(it, durChapterIndex.chapterId(), time / 1000)
                }
            }
        }

        ReadBook.setPrevTextChapter(null)
        ReadBook.setCurTextChapter(null)
        ReadBook.setNextTextChapter(null)
        ReadBook.callBack()?.let {
            it.upContent()
        }

        if (chapterId != ReadBook.durChapterIndex()) {
            ReadBook.setDurChapterIndex(chapterId)
            ReadBook.setDurChapterPos(index)
        }
        ReadBook.saveRead()
        ReadBook.loadContent(true)
    }


}
