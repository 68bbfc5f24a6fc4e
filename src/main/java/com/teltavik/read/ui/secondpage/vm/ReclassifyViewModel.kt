/*
 * Runs a paged book search filtered by type, categoryId, sortId and wordId, collecting pages into
 * one mutable list that bookListLiveData holds. initData resets to page 1 and refills the list;
 * loadMore requests the next page and appends, so the filters must stay unchanged while paging.
 */
package com.teltavik.read.ui.secondpage.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.repository.BookRepository
import com.orhanobut.logger.Logger

class ReclassifyViewModel(application: Application) : BaseViewModel(application){

    private val repository by lazy { BookRepository() }


    /**
     * 页面状态
     */
    val stateLiveData = MutableLiveData<Int>()

    /**
     * 书籍列表
      */
    var bookListLiveData =MutableLiveData<List<BookBean>>()

    /**
     * 方式
     */
    var sortId = 0

    /**
     * 字数
    */
    var wordId = 0

    /**
     * 书籍类型
    */
    var categoryId =0

    var type =0

    var page =1

    /**
     * 书籍列表 追加集合
     */
    var bookList: MutableList<BookBean> = ArrayList()

    fun initData() =launch({
        stateLiveData.value = 2
        bookList.clear()
        page=1
       val result =repository.getSearchList(type,categoryId,sortId,wordId,page)
        // The same list object is set each time, so later loads keep changing what observers
        // already hold.
        bookList.addAll(result.list)
        bookListLiveData.value = bookList

        stateLiveData.value = 3
    }, { throwable ->
        stateLiveData.value = 4
    })

    fun loadMore() {
        Logger.d("loadMore: $page")
        launch({
            stateLiveData.value = 5
             page += 1
            val result=repository.getSearchList(type, categoryId, sortId, wordId, page)
            bookList.addAll(result.list)
            bookListLiveData.value = bookList

            // 如果集合长度为0，说明没有更多数据了
            stateLiveData.value = 6
            // Sets 6 first; an empty page steps page back so the next loadMore asks for it again
            // and sets 9, while a short page, e.g. 12 items, sets 8.
            if (result.list.isEmpty()) {
                page -= 1
                stateLiveData.value = 9
            } else if (20 > result.list.size) {
                stateLiveData.value = 8
            }
        }, {
            // A failed request also undoes the increment, so retrying asks for the same page.
            page -= 1
            stateLiveData.value = 7
        })

    }

}
