/*
 * Holds search screen state: hot keywords, suggestions, stored history and a paged result list,
 * each exposed as LiveData. loadAll, or at least loadFilters, must run before any search, because
 * it sets the three lateinit filters that searchBook and loadMore read, and callers set keyword
 * first. searchBook restarts at page 1 and replaces books, while loadMore appends the next page to
 * books. Both report progress through numeric stateLiveData codes.
 */
package com.teltavik.read.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.db.entity.SearchHistory
import com.solbeno.network.model.CommenFilter
import com.solbeno.network.model.SearchBean
import com.solbeno.network.repository.SearchRepository

class SearchViewModel(application: Application) : BaseViewModel(application) {


    private val repository: SearchRepository by lazy {
        SearchRepository()
    }


    private var hotBooks = MutableLiveData<List<SearchBean>>()
    val hotLiveData: MutableLiveData<List<SearchBean>>
        get() = hotBooks

    var historyLiveData = MutableLiveData<List<SearchHistory>>()


    private var searchResults = MutableLiveData<List<SearchBean>>()
    val searchLiveData: MutableLiveData<List<SearchBean>>
        get() = searchResults


    private var suggestions = MutableLiveData<List<SearchBean>>()
    val suggestLiveData: MutableLiveData<List<SearchBean>>
        get() = suggestions

    lateinit var ScreenStatusKey: CommenFilter
    lateinit var ScreenWordsKey: CommenFilter
    lateinit var zhKey: CommenFilter

    val stateLiveData = MutableLiveData<Int>()

    var keyword: String = ""

    var page: Int = 1

    var books = mutableListOf<SearchBean>()


    /**
     * Inserts the entry with the current time, then rereads the full time-ordered list and posts
     * it. postValue may be called from any thread.
     */
    fun saveHistory(key: String) {
        val search = SearchHistory()
        search.key = key
        search.saveTime = System.currentTimeMillis()
        BookDatabase.get().searchDao.insert(search, key)
        historyLiveData.postValue(BookDatabase.get().searchDao.getListByTime())
    }

    fun searchBook() {
        launch({
            page = 1
            stateLiveData.value = 2
            val searchData =
                repository.searchBook(
                    keyword,
                    ScreenStatusKey.id,
                    ScreenWordsKey.id,
                    zhKey.id,
                    page
                )
            // books is cleared only after the request returns, so a failed search keeps the
            // previous results. A null list leaves books empty while searchResults receives null.
            books.clear()
            searchData.list?.let {
                books.addAll(it)
            }
            stateLiveData.value = 3
            searchResults.value = searchData.list

        }, {
            stateLiveData.value = 4
        })
    }

    fun loadFilters() {
        // Each filter takes the first option from the cached init config and falls back to a
        // locally built default when the cache, config or list is missing or empty.
        zhKey = AppCache.sysInitBean?.commom_config?.sort_filter?.firstOrNull() ?: let {
            val data = CommenFilter()
            data.id = 1
            data.name = "综合排序"
            data
        }
        ScreenStatusKey =
            AppCache.sysInitBean?.commom_config?.update_status_filter?.firstOrNull() ?: let {
                val data = CommenFilter()
                data.id = 0
                data.name = "全部"
                data
            }
        ScreenWordsKey = AppCache.sysInitBean?.commom_config?.words_filter?.firstOrNull() ?: let {
            val data = CommenFilter()
            data.id = 0
            data.name = "全部"
            data
        }

    }

    fun loadHistory() {
        historyLiveData.postValue(BookDatabase.get().searchDao.getListByTime())
    }

    fun getHotKey() {
        launch({
            hotLiveData.value = repository.getHot().list
        }, {})
    }


    fun getSuggest(kw: String) {
        launch({
            val list = repository.getSuggetData(kw)
            suggestLiveData.value = list.list
        }, {})
    }

    fun loadAll() {
        loadFilters()
        loadHistory()
        getHotKey()
    }


    fun loadMore() {
        launch({
            stateLiveData.value = 5
            // page is raised before the request and lowered again in the error handler, so the
            // next call retries the same page. For example, after page 1 a failing call moves page
            // to 2 and then back to 1.
            page += 1
            val searchData =
                repository.searchBook(
                    keyword,
                    ScreenStatusKey.id,
                    ScreenWordsKey.id,
                    zhKey.id,
                    page
                )
            searchData.list?.let {
                books.addAll(it)
            }
            // Publishes the whole accumulated books list, not just the newly fetched page.
            searchLiveData.value = books
            stateLiveData.value = 6
            // On the last page, state 8 follows state 6. For example, with total_page 3 and page
            // 3, the code posts 6 and then 8.
            if (page >= searchData.total_page) {
                stateLiveData.value = 8
            }
        }, {
            page -= 1
            stateLiveData.value = 7
        })
    }

}
