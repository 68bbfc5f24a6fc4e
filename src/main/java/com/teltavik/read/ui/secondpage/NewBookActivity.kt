/*
 * Shows a single-page book list with a header whose remark text comes from the view model. The
 * view model drives the screen: bookListLiveData fills the adapter, remarkLiveData fills the
 * header, and numeric state codes switch between loading, load-more states, an empty view and a
 * network-error view. Tapping the empty or error view calls reload, which clears the list, shows a
 * loading layout and asks the view model to load again. Tapping a book opens its detail screen
 * using the item from the view model's current list.
 */
package com.teltavik.read.ui.secondpage

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityNewBookBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.secondpage.adapter.NewBookAdapter
import com.teltavik.read.ui.secondpage.vm.NewBookViewModel
import com.reader.ppxs.free.R

import com.blankj.utilcode.util.SizeUtils
import org.jetbrains.anko.internals.AnkoInternals

class NewBookActivity : VMBaseActivity<ActivityNewBookBinding, NewBookViewModel>() {
    override fun getViewBinding(): ActivityNewBookBinding {
        return ActivityNewBookBinding.inflate(layoutInflater)
    }


    /**
     * Null until the header is inflated in initRecyclerView; remark updates before that are
     * skipped by the safe call.
     */
    private var remarkView: TextView? = null

    private lateinit var adapter: NewBookAdapter

    /**
     * Built fresh each time state 9 arrives; tapping it reloads.
     */
    private fun createEmptyView(): View {
        val view =
            layoutInflater.inflate(R.layout.layout_empty_common, binding.rlvContent, false)
        view.setOnClickListener {
            reload()
        }
        return view
    }

    /**
     * Shown for any state code without its own branch; tapping it reloads.
     */
    private fun createErrorView(): View {
        val view = layoutInflater.inflate(R.layout.view_net_error, binding.rlvContent, false)
        view.setOnClickListener {
            reload()
        }
        return view
    }


    private fun initRecyclerView() {
        binding.rlvContent.layoutManager = LinearLayoutManager(this)
        adapter = NewBookAdapter()
        binding.rlvContent.adapter = adapter
        binding.rlvContent.layoutManager = LinearLayoutManager(this)
        // The book comes from the view model's list, not the adapter; nothing opens if that list
        // has not been set yet.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = viewModel.bookListLiveData.value?.get(position)
            if (item != null)
                BookDetailActivity.start(this@NewBookActivity, item.book_id, 1)
        }

        binding.rlvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every child, header included, gets 15dp of space below it.
                outRect.bottom = SizeUtils.dp2px(15f)
            }
        })
        // The header is inflated once and kept through remarkView so later remark values can be
        // written into it.
        LayoutInflater.from(this@NewBookActivity).inflate(
            R.layout.header_new_book,
            binding.rlvContent,
            false
        ).let {
            remarkView = it.findViewById(R.id.remark)
            adapter.addHeaderView(it)
        }
    }

    /**
     * Clearing the list first makes the loading layout visible as the empty view while initData
     * runs again.
     */
    private fun reload(){
        adapter.setList(null)
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.initData()
    }

    private fun observeViewModel() {
        viewModel.apply {
            bookListLiveData.observe(this@NewBookActivity) {
                adapter.setList(it)
            }
            remarkLiveData.observe(this@NewBookActivity){
                remarkView?.text = it
            }

            // States 2 and 3 switch the empty view on and off, and 5 to 8 drive the load-more
            // footer.
            stateLiveData.observe(this@NewBookActivity) {
                when (it) {
                    2 -> adapter.isUseEmpty = true
                    3 -> adapter.isUseEmpty = false
                    5 -> adapter.loadMoreModule.isEnableLoadMore = true
                    6 -> adapter.loadMoreModule.loadMoreComplete()
                    8 -> adapter.loadMoreModule.loadMoreEnd()
                    7 -> adapter.loadMoreModule.loadMoreFail()
                    // 9 shows the empty view, every other state the network error view
                    9 -> {
                        // The list is cleared and isUseEmpty forced on, since an earlier state 3
                        // may have turned the empty view off.
                        adapter.setList(null)
                        adapter.setEmptyView(createEmptyView())
                        adapter.isUseEmpty = true
                    }
                    else -> {
                        // Same reset as state 9 but with the error view, which also covers any new
                        // or unexpected code.
                        adapter.setList(null)
                        adapter.setEmptyView(createErrorView())
                        adapter.isUseEmpty = true
                    }

                }
            }
        }


    }

    /**
     * The adapter and header must exist before the observers run, and page is set before initData
     * so the first request uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.mTitleView.setOnClickLeftListener {
            finish()
        }
        initRecyclerView()
        observeViewModel()
        // Defaults to 0 when the extra is absent.
        viewModel.page = intent.getIntExtra("location_id", 0)
        viewModel.initData()
    }

    companion object Launcher {
        /**
         * The id may be null and is passed through as the location_id extra unchanged.
         */
        fun start(context: Context, id: Int?) {
            AnkoInternals.internalStartActivity(
                context, NewBookActivity::class.java,
                arrayOf(Pair("location_id", id))
            )
        }
    }

}
