/*
 * Loads a book's comments page by page and posts both the rows and a numeric load state for the
 * screen to observe. loadComments starts over at page one and replaces the held list. loadMore
 * advances the page and appends to that same list, so it relies on loadComments having succeeded
 * first. Likes are sent separately, and a failure only shows a message.
 */
package com.teltavik.read.ui.comment.vm

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.model.CommentItem
import com.solbeno.network.repository.BookRepository
import com.orhanobut.logger.Logger

class AllCommentViewModel(application: Application): BaseViewModel(application) {

    private val repository by lazy {
        BookRepository()
    }

    var commentsLiveData = MutableLiveData<List<CommentItem>>()

    /**
     * Set only by initWithIntent, and stays 0 when the intent carries no book id.
     */
    var bookId: Long = 0
        private set

    /**
     * The backing list that loadMore appends to; it is replaced on each first-page load.
     */
    private var comments = mutableListOf<CommentItem>()

    val loadStateLiveData = MutableLiveData<Int>()

    var page = 1

    private var pageSize = 10


    fun initWithIntent(intent: Intent) {
        bookId = intent.getLongExtra("bookId", 0)
        loadComments()
    }


    fun loadComments() {
        launch({
            page = 1
            loadStateLiveData.value =
                LOAD_STATE_START
            val commentList = repository.getCommentList(
                bookId.toInt(),
                pageSize,
                page
            )
            comments = commentList.list as MutableList<CommentItem>
            commentsLiveData.value = commentList.list
            loadStateLiveData.value =
                LOAD_STATE_SUCCESS
        }, {
            Logger.e(it.message.toString())
            loadStateLiveData.value =
                LOAD_STATE_FAILED
        }, showLoading = false)
    }

    fun loadMore() {
        launch({
            loadStateLiveData.value =
                LOAD_MORE_START
            // Advanced before the request and undone on failure, so a retry asks for the same
            // page.
            page++
            val commentList = repository.getCommentList(
                bookId.toInt(),
                pageSize,
                page
            )
            comments.addAll(commentList.list)
            // Posts the same list instance each time, holding every page loaded so far.
            commentsLiveData.value = comments
            loadStateLiveData.value =
                LOAD_MORE_SUCCESS
            // For example, with total_page 3, loading page 3 posts LOAD_MORE_SUCCESS and then
            // LOAD_MORE_NO, which ends paging in the footer.
            if(page >= commentList.total_page){
                loadStateLiveData.value =
                    LOAD_MORE_NO
            }
        }, {
            page--
            loadStateLiveData.value =
                LOAD_MORE_ERROR
        })
    }

    fun postZan(id: Int){
        launch({
            repository.postZan(id)
        }, {
            // The row was already marked as liked locally, so a failure only shows the error text,
            // if there is any.
            it.message?.let { msg -> showMessage(msg) }
        }, showLoading = false)
    }

    companion object {
        /**
         * 加载开始
         */
        const val LOAD_STATE_START = 2

        /**
         * 加载成功
         */
        const val LOAD_STATE_SUCCESS = 3

        /**
         * 加载失败
         */
        const val LOAD_STATE_FAILED = 4

        /**
         * 加载更多开始
         */
        const val LOAD_MORE_START = 5

        /**
         * 加载更多成功
         */
        const val LOAD_MORE_SUCCESS = 6

        /**
         * 加载更多失败
         */
        const val LOAD_MORE_ERROR = 7

        /**
         * 没有更多
         */
        const val LOAD_MORE_NO = 8

        /**
         * 没有更多
         */
        const val LOAD_MORE_NO_2 = 9
    }
}
