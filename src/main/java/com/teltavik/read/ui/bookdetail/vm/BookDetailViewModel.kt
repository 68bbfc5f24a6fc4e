/*
 * Loads a book's detail for a detail screen and exposes it through LiveData. initData must run
 * first: it reads the book id and source from the Intent and fetches the detail in a coroutine. It
 * then builds typed rows in commentList, a book row followed by comment rows, and posts that list
 * to comments. addToBookshelf reuses the stored bookId.
 */
package com.teltavik.read.ui.bookdetail.vm

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.model.BookDetailBean
import com.solbeno.network.model.CommentEntity
import com.solbeno.network.model.CommentItem
import com.solbeno.network.model.MultiBooksEntity
import com.solbeno.network.repository.BookRepository
import com.solbeno.network.repository.PointRepository
import com.chad.library.adapter.base.entity.MultiItemEntity

class BookDetailViewModel(application: Application) : BaseViewModel(application) {

    private val bookRepository by lazy { BookRepository() }
    private val pointRepository by lazy { PointRepository() }
    var source = 0
    private var bookId: Long = 0
    var bookDetail = MutableLiveData<BookDetailBean>()
    val book = MutableLiveData<BookBean>()
    val comments = MutableLiveData<MutableList<MultiItemEntity>>()
    /**
     * Shared by initData and buildComments, and cleared at the start of each load so repeated
     * loads don't stack rows.
     */
    private val commentList = mutableListOf<MultiItemEntity>()
    /**
     * Posted as 2 when a load starts, 3 after all rows are posted, and 4 if any step throws.
     */
    var loadState = MutableLiveData<Int>()
    fun initData(intent: Intent) {

        bookId = intent.getLongExtra("bookId", 0)
        source = intent.getIntExtra("source", 0)

        launch(block = {
            commentList.clear()

            loadState.postValue(2)
            if (source == 2) {
                pointRepository.selectedSearchBooks(bookId)
            }
            val bookDetailBean = bookRepository.getBookInfo(bookId)
            bookDetail.postValue(bookDetailBean)
            val item = MultiBooksEntity(5)
            item.book = (bookDetailBean)
            commentList.add(item)
            buildComments(bookDetailBean.comment_info)
            postBook(bookDetailBean.book_info)
            comments.postValue(commentList)

            loadState.postValue(3)

        }, error = {
            loadState.postValue(4)
        }, showLoading = false)


    }

    fun postZan(id: Int) {
        launch(block = {
            bookRepository.postZan(id)

        }, error = {

        }, showLoading = false)
    }

    fun addToBookshelf(success: (() -> Unit)?) {

        // Uses the bookId stored by initData; success runs before both shelf events are posted.
        launch(showLoading = true, block = {
            bookRepository.joinShujia(bookId.toString())
            success?.invoke()
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
            LiveEventBus.get<Boolean>("ADD_SHELF").post(true)
        }, error = {

        })

    }

    private fun postBook(bookBean: BookBean) {
        book.postValue(bookBean)
    }

    private fun buildComments(list: List<CommentItem>) {
        var item = CommentItem()

        // An empty comment list yields a single type-6 row and no header.
        if (list.size == 0) {
            commentList.add(
                CommentEntity(
                    item,
                    6
                )
            )
        } else {
            commentList.add(
                CommentEntity(
                    item,
                    1
                )
            )
            for (i in 0..list.size - 1) {
                commentList.add(
                    CommentEntity(
                        list.get(i),
                        2
                    )
                )
            }
            // The list already holds the book row and the header, so 4 comments give a size of 6
            // and no type-3 row, while 5 comments give 7 and add it.
            if (commentList.size > 6) {
                commentList.add(
                    CommentEntity(
                        item,
                        3
                    )
                )
            }
        }

    }
}
