/*
 * Holds the state behind a book store screen: a store's home data, per-tag content and a paged
 * book list, each published through LiveData with an integer state that goes to 2 before a request
 * and to 3 or 4 after it. getAll fetches the store, saves it through PrefsManager, then restarts
 * paging from page 1 through loadMore. getTagContent answers from an in-memory map when it can.
 */
package com.teltavik.read.ui.main.mail

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.PrefsManager
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.model.BookStoreContentResult
import com.solbeno.network.model.BookStoreResult
import com.solbeno.network.repository.HomeRepository
import com.orhanobut.logger.Logger

class MailViewModel(application: Application) : BaseViewModel(application) {
    val repository: HomeRepository by lazy {
        HomeRepository()
    }
    var storeBookData = MutableLiveData<BookStoreResult>()
    /**
     * Keyed by tagId as a string and never cleared here, so a tag fetched once is served from
     * memory for the life of the view model.
     */
    private var contentCache: MutableMap<String, BookStoreContentResult> = mutableMapOf()
    var tagId = 0
    var tagContentData = MutableLiveData<BookStoreContentResult>()
    var bookListData = MutableLiveData<List<BookBean>>()
    var page = 1

    var startPage = 1
    val loadingState = MutableLiveData<Int>()
    val tagLoadingState = MutableLiveData<Int>()
    val loadMoreState = MutableLiveData<Int>()
    var storeId = 0
    fun getAll() {
        loadingState.value = 2
        PrefsManager.getStoreBook(storeId)?.let { storeBookData.value = it } // the cached store shows while reloading
        launch({
            Logger.d("isMore:${storeId}")
            storeBookData.value = repository.getHomeBook(storeId.toString())
            PrefsManager.setStoreBook(storeId, storeBookData.value)
            // Restarts the list at page 1, and only after the store has loaded.
            loadMore(false)
            loadingState.value = 3
        }, {
            loadingState.value =4
            // fall back to the last cached store page
            val data=PrefsManager.getStoreBook(storeId)
            if(data!=null){
                storeBookData.value=data
            }
        }, showLoading = false)
    }

    fun getTagContent() {
        val id = tagId.toString()
        val data = contentCache[id]
        if (data == null) {
            tagLoadingState.value = 2
            launch({
                val content =
                    repository.getHomeTagContentBook(id)
                contentCache[id] = content
                // The tag may change while the request runs, so the result is always cached but
                // shown only if it still matches the current tagId.
                if (id == tagId.toString()) tagContentData.value = content
                tagLoadingState.value = 3
            }, {
                tagLoadingState.value = 4
            })
        } else {
            tagContentData.value = data
        }

    }

    @SuppressLint("NullSafeMutableLiveData")
    fun loadMore(isMore: Boolean = true) {
        loadMoreState.value = 2
        launch({
            // page moves forward before the request, so an empty or failed page steps it back and
            // the next call asks for the same page again.
            page = if (!isMore) {
                1
            } else {
                page + 1
            }
            val result = repository.getLoadMoreBook(page)
            // Published even when empty, so observers get an empty list together with state 9.
            bookListData.value = result.list
            if (result.list.isEmpty()) {
                page--
                loadMoreState.value = 9
            } else {
                loadMoreState.value = 3
            }
        }, {
            loadMoreState.value = 4
            page--
        }, showLoading = false)
    }
}
