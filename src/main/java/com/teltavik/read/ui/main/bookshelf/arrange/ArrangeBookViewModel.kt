/*
 * Deletes a book from the database, then publishes every remaining book to the list's observers.
 */
package com.teltavik.read.ui.main.bookshelf.arrange

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.solbeno.network.db.BookDatabase
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.db.entity.BookBean

class ArrangeBookViewModel(application: Application) : BaseViewModel(application) {

    val bookList = MutableLiveData<List<BookBean>>()

    /**
     * 删除书籍
     */
    fun deleteBook(book: BookBean) {
        BookDatabase.get().bookDao.delete(book)
        // Assigning value requires the main thread, so deleteBook must be called from it.
        bookList.value = BookDatabase.get().bookDao.getAllBooks()
    }
}
