/*
 * Fetches a page of new books through BookRepository and splits the result into the remark text
 * and the book list, each in its own LiveData, alongside an integer page state.
 */
package com.teltavik.read.ui.secondpage.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.repository.BookRepository

class NewBookViewModel(application: Application) : BaseViewModel(application){

    private val repository by lazy { BookRepository()}


    /**
     * 页面状态
     */
    val stateLiveData = MutableLiveData<Int>()

    var bookListLiveData =MutableLiveData<List<BookBean>>()

    var remarkLiveData =MutableLiveData<String>()


    var page = 0
    fun initData() =launch({
        stateLiveData.value = 2
       val result =repository.getNewBookList(page)
        val bookList=result.book_list
        val remark= result.remark
        remarkLiveData.value = remark
        // remark is set first in both cases; an empty list sets state 9 and leaves
        // bookListLiveData unchanged, otherwise the list is set and state becomes 3.
        if(bookList.isEmpty()){
            stateLiveData.value = 9
        }else{
            bookListLiveData.value = bookList
            stateLiveData.value = 3
        }

    }, { throwable ->
        stateLiveData.value = 4
    })

}
