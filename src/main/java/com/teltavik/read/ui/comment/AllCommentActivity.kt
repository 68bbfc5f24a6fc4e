package com.teltavik.read.ui.comment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityAllCommentBinding
import com.teltavik.read.ui.comment.adapter.CommentAdapter
import com.teltavik.read.ui.comment.vm.AllCommentViewModel
import com.teltavik.read.util.ActivityRouter
import com.teltavik.read.util.setup
import com.teltavik.read.util.viewmodel.getViewModel
import com.teltavik.read.utils.ext.observeEvent
import com.reader.ppxs.free.R
import e.q.a.b.c.a.f_2

class AllCommentActivity: VMBaseActivity<ActivityAllCommentBinding, AllCommentViewModel>() {

    lateinit var commentAdapter: CommentAdapter

    private fun createNetErrorView(): View {
        val errorView = layoutInflater.inflate(R.layout.view_net_error, binding.contentList, false)
        errorView.setOnClickListener(::onRetryClick)
        return errorView
    }


    override fun getViewBinding(): ActivityAllCommentBinding {
        return ActivityAllCommentBinding.inflate(layoutInflater)
    }

    override val viewModel: AllCommentViewModel
        get() = getViewModel(AllCommentViewModel::class.java)

    private fun initRefreshLayout() {
        binding.refreshLayout.setup().d(::onRefresh)
        binding.refreshLayout.b(false)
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
            it?.let {
                if (it.isEmpty()) {
                    commentAdapter.Y(null)
                    commentAdapter.U(R.layout.view_no_data)
                    commentAdapter.d0(true)
                } else {
                    commentAdapter.d0(false)
                    commentAdapter.Y(it)
                }
            }
        }
        viewModel.loadStateLiveData.observe(this@AllCommentActivity){
            when(it){
                AllCommentViewModel.LOAD_STATE_START -> {
                    showLoadingDialog()
                    commentAdapter.d0(true)
                }
                AllCommentViewModel.LOAD_STATE_SUCCESS -> {
                    dismissLoadingDialog()
                    binding.refreshLayout.H()
                }
                AllCommentViewModel.LOAD_MORE_START -> {
                }
                AllCommentViewModel.LOAD_MORE_NO, AllCommentViewModel.LOAD_MORE_NO_2 -> {
                    binding.refreshLayout.A()
                }
                AllCommentViewModel.LOAD_MORE_SUCCESS -> {
                    binding.refreshLayout.r()
                }
                else ->{
                    dismissLoadingDialog()
                    commentAdapter.Y(null)
                    commentAdapter.V(createNetErrorView())
                    commentAdapter.d0(true)
                }
            }
        }

    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<String>("UP_COMMENT") {
            viewModel.loadComments()
        }
    }


    /* **********************
     *          Callback Methods
     * **********************
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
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

    private fun onRefresh(refreshLayout: f_2) {
        viewModel.loadMore()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onWriteCommentClick(view: View){
        ActivityRouter.writeComment(this, viewModel.bookId.toInt(), 5)
    }
}
