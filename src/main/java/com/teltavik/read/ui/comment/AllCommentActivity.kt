/*
 * Shows a book's comments in a paged list, lets the user like a comment, and opens a dialog to
 * write one. The activity passes user actions to AllCommentViewModel and renders two LiveData
 * streams. The comment list goes to CommentAdapter, and an integer load state drives the loading
 * dialog, the load-more footer and the empty or network-error view. Each reload re-reads the book
 * id from the intent, and an "UP_COMMENT" bus event reloads from the first page.
 */
package com.teltavik.read.ui.comment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityAllCommentBinding
import com.teltavik.read.ui.comment.adapter.CommentAdapter
import com.teltavik.read.ui.comment.vm.AllCommentViewModel
import app.dialog.CommentDialog
import com.teltavik.read.utils.ext.observeEvent
import com.reader.ppxs.free.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AllCommentActivity: VMBaseActivity<ActivityAllCommentBinding, AllCommentViewModel>() {

    /**
     * Assigned in initView, and the observers in observeData use it, so initView must run first.
     */
    lateinit var commentAdapter: CommentAdapter

    private fun createNetErrorView(): View {
        // Inflated against the list so it gets matching layout params but is not attached; the
        // adapter places it as its empty view, and a new one is built on each failure.
        val errorView = layoutInflater.inflate(R.layout.view_net_error, binding.contentList, false)
        errorView.setOnClickListener(::onRetryClick)
        return errorView
    }


    override fun getViewBinding(): ActivityAllCommentBinding {
        return ActivityAllCommentBinding.inflate(layoutInflater)
    }

    private fun initRefreshLayout() {
        // Only paging is wired here: pull-down refresh is disabled, and reaching the bottom asks
        // the view model for the next page.
        binding.refreshLayout.setOnLoadMoreListener(::onRefresh)
        binding.refreshLayout.setEnableRefresh(false)
    }

    private fun initView() {
        binding.contentList.layoutManager = LinearLayoutManager(this@AllCommentActivity)
        commentAdapter = CommentAdapter()
        binding.contentList.adapter = commentAdapter
        commentAdapter.setOnZanClickListener(object : CommentAdapter.OnZanClickListener {
            override fun onZanClick(id: Int) {
                viewModel.postZan(id)
            }
        })

        initRefreshLayout()
        binding.titleView.setOnClickLeftListener(::onBackClick)
        binding.commentLayout.setOnClickListener(::onWriteCommentClick)
    }

    private fun reloadComments(){
        viewModel.initWithIntent(intent)
    }

    private fun observeData() {
        viewModel.commentsLiveData.observe(this@AllCommentActivity) {
            // A null value is ignored, while an empty list clears the rows and shows the no-data
            // view instead.
            it?.let {
                if (it.isEmpty()) {
                    commentAdapter.setList(null)
                    commentAdapter.setEmptyView(R.layout.view_no_data)
                    commentAdapter.isUseEmpty = true
                } else {
                    commentAdapter.isUseEmpty = false
                    commentAdapter.setList(it)
                }
            }
        }
        viewModel.loadStateLiveData.observe(this@AllCommentActivity){
            when(it){
                AllCommentViewModel.LOAD_STATE_START -> {
                    showLoadingDialog()
                    // Lets the adapter show its current empty view while the first page is
                    // loading.
                    commentAdapter.isUseEmpty = true
                }
                AllCommentViewModel.LOAD_STATE_SUCCESS -> {
                    dismissLoadingDialog()
                    // Re-enables load-more in case an earlier paging run had reported no more
                    // data.
                    binding.refreshLayout.setNoMoreData(false)
                }
                AllCommentViewModel.LOAD_MORE_START -> {
                }
                AllCommentViewModel.LOAD_MORE_NO, AllCommentViewModel.LOAD_MORE_NO_2 -> {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                AllCommentViewModel.LOAD_MORE_SUCCESS -> {
                    binding.refreshLayout.finishLoadMore()
                }
                else ->{
                    // Both LOAD_STATE_FAILED and LOAD_MORE_ERROR land here, so a failed next page
                    // also clears the list and shows the network-error view, whose click reloads
                    // from page one.
                    dismissLoadingDialog()
                    commentAdapter.setList(null)
                    commentAdapter.setEmptyView(createNetErrorView())
                    commentAdapter.isUseEmpty = true
                }
            }
        }

    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<String>("UP_COMMENT") {
            // Reloads from the first page using the book id the view model already holds.
            viewModel.loadComments()
        }
    }


    /* **********************
     *          Callback Methods
     * **********************
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters here: the adapter must exist before any observer touches it, and the
        // observers are registered before the first load starts.
        initView()
        observeData()
        binding.titleView.setTitle(intent.getStringExtra("bookName"))
        viewModel.initWithIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /* **********************
    *           OnClick Methods
    * **********************
    */

    private fun onRetryClick(view: View) {
        reloadComments()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onWriteCommentClick(view: View){
        CommentDialog(this, viewModel.bookId.toInt(), 5).show()
    }
}
