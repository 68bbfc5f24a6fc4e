/*
 * Loads one page of book store content through BookRepository into resultLiveData, reporting
 * progress as integer states in stateLiveData.
 */
package com.teltavik.read.ui.secondpage.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.model.BookStoreContentResult
import com.solbeno.network.repository.BookRepository

class CommonBookViewModel(application: Application) : BaseViewModel(application){

    private val repository by lazy { BookRepository() }

    var resultLiveData = MutableLiveData<BookStoreContentResult>()

    /**
     * 页面状态
     */
    val stateLiveData = MutableLiveData<Int>()


    var type = 0

    var page = 0
    /**
     * Sets state 2, then the fetched result, then 3; the second block, given the throwable, sets 4
     * instead. page is read as it stands and never changed here.
     */
    fun initData() =launch({
        stateLiveData.value = 2
        resultLiveData.value = repository.getBookList(page)
        stateLiveData.value = 3
    }, { throwable ->
        stateLiveData.value = 4
    })

}
