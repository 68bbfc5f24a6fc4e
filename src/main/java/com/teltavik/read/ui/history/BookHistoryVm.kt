/*
 * Keeps a paged reading-history list in a ViewModel and publishes it through LiveData for
 * observers. getBookHistory resets to page 1 and replaces the list, while loadMore fetches the
 * next page and appends it. Both share the page counter and bookList, so a refresh must run before
 * loadMore appends to the right list. deleteAll clears history on the repository and signals
 * success through deleteResult.
 */
package com.teltavik.read.ui.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.repository.BookRepository

class BookHistoryVm(application: Application) : BaseViewModel(application) {

    private val repository by lazy {
        BookRepository()
    }

    /**
     * Each update publishes the same shared bookList instance rather than a new list.
     */
    var books = MutableLiveData<List<BookBean>>()

    var bookList: MutableList<BookBean> = mutableListOf()

    var deleteResult = MutableLiveData<Boolean>()
    var loadDone = MutableLiveData<Boolean>()

    /**
     * Set to the integer codes 3, 5, 6, 7 and 8 by the loaders below.
     */
    val loadState = MutableLiveData<Int>()


    fun getBookHistory() {
        launch({
            bookList.clear()

            page = 1
            repository.bookHistory(page).run {
                bookList.addAll(this.list)
                books.value = bookList
                loadState.value = 3
            }
        }, {
           books.value = mutableListOf()
           ToastUtils.showShort("请稍后重试")
        })
    }
    var page = 1

    /**
     * The page is rolled back when a page comes back empty or the call falls into the fallback
     * block, so the next call asks for the same page again. For example, if page 3 returns 12
     * items, that is fewer than 20, so loadState goes to 6 and then 8.
     */
    fun loadMore() {
        launch({
            loadState.value = 5
            page += 1
            repository.bookHistory(page).run {
                if (this.list.isNotEmpty()) {
                    bookList.addAll(this.list)
                    books.value = bookList
                    loadState.value = 6
                    if (DEFAULT_PAGE_SIZE > this.list.size) {
                        loadState.value = 8
                    }
                } else {
                    loadState.value = 6
                    page -= 1
                    loadState.value = 8

                }
            }
        }, {
            page -= 1
            loadState.value = 7
        })
    }

    fun deleteAll() {
        launch({
            repository.deleHistory()
            deleteResult.value = true
        },{
            ToastUtils.showShort("请稍后重试")
        })

    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
