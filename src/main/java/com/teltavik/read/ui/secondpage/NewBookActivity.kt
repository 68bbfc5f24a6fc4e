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

import app.shared.core.util.DimenUtils
import app.shared.core.util.viewmodel.ViewModelHelper

class NewBookActivity : VMBaseActivity<ActivityNewBookBinding, NewBookViewModel>() {
    override fun getViewBinding(): ActivityNewBookBinding {
        return ActivityNewBookBinding.inflate(layoutInflater)
    }

    fun createViewModel(): NewBookViewModel {
        return ViewModelHelper.getViewModel(this, NewBookViewModel::class.java)
    }

    private var remarkView: TextView? = null

    private lateinit var adapter: NewBookAdapter

    private fun createEmptyView(): View {
        val view =
            layoutInflater.inflate(R.layout.layout_empty_common, binding.recyclerView, false)
        view.setOnClickListener {
            reload()
        }
        return view
    }

    private fun createErrorView(): View {
        val view = layoutInflater.inflate(R.layout.view_net_error, binding.recyclerView, false)
        view.setOnClickListener {
            reload()
        }
        return view
    }


    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NewBookAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = createViewModel().bookListLiveData.value?.get(position)
            if (item != null)
                BookDetailActivity.start(this@NewBookActivity, item.book_id, 1)
        }

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = DimenUtils.dpToPx(15)
            }
        })
        LayoutInflater.from(this@NewBookActivity).inflate(
            R.layout.header_new_book,
            binding.recyclerView,
            false
        ).let {
            remarkView = it.findViewById(R.id.remark)
            adapter.d(it)
        }
    }

    private fun reload(){
        adapter.Y(null)
        adapter.U(R.layout.view_loading)
        createViewModel().initData()
    }

    private fun observeViewModel() {
        createViewModel().apply {
            bookListLiveData.observe(this@NewBookActivity) {
                adapter.Y(it)
            }
            remarkLiveData.observe(this@NewBookActivity){
                remarkView?.text = it
            }

            stateLiveData.observe(this@NewBookActivity) {
                when (it) {
                    2 -> adapter.d0(true)
                    3 -> adapter.d0(false)
                    5 -> adapter.y().v(true)
                    6 -> adapter.y().p()
                    8 -> adapter.y().r()
                    7 -> adapter.y().s()
                    // 9 shows the empty view, every other state the network error view
                    9 -> {
                        adapter.Y(null)
                        adapter.V(createEmptyView())
                        adapter.d0(true)
                    }
                    else -> {
                        adapter.Y(null)
                        adapter.V(createErrorView())
                        adapter.d0(true)
                    }

                }
            }
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleView.setOnClickLeftListener {
            finish()
        }
        initRecyclerView()
        observeViewModel()
        createViewModel().page = intent.getIntExtra("location_id", 0)
        createViewModel().initData()
    }

    companion object Launcher {
        fun start(context: Context, id: Int?) {
            j.c.a.g.a.c(
                context, NewBookActivity::class.java,
                arrayOf(Pair("location_id", id))
            )
        }
    }

}
