package com.teltavik.read.ui.history

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.novel.core.event.SwitchTabEvent
import app.novel.core.utils.DialogUtils
import app.novel.core.utils.pullRefresh
import app.novel.core.utils.viewmodel.getViewModel
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityBookHistoryBinding
import com.teltavik.read.lib.ATH
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R
import j.b.a.c

class BookHistoryActivity: VMBaseActivity<ActivityBookHistoryBinding, BookHistoryVm>(),
    BookHistoryAdapter.Callback{

    fun reloadHistory() {
        vm.getBookHistory()
    }

    fun loadHistory() {
        vm.loadMore()
    }
    lateinit var adapter: BookHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.onCreate(savedInstanceState)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initRightMenu()
        initRecycler()
        reloadHistory()
        vm.books.observe(this, ::renderHistoryList)
        vm.deleteResult.observe(this, ::onHistoryChanged)
        vm.loadDone.observe(this, ::onBookmarkChanged)
        vm.loadState.observe(this, ::onStateChanged)
        loadHistory()
    }

    override val vm: BookHistoryVm
        get() = getViewModel(BookHistoryVm::class.java)

    fun initRecycler() {
        ATH.styleRecyclerView(binding.historyList)
        adapter = BookHistoryAdapter(this)
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.setAdapter(adapter)
        binding.titleView.setOnClickLeftListener {
            finish()
        }
        binding.refreshLayout.pullRefresh()
            .d {
                loadHistory()
            }
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<Boolean>("POST_CHARPTER") {
            vm.getBookHistory()
        }
    }

    fun initRightMenu() {
        binding.titleView.setRightContent("清空")
        binding.titleView.setOnClickRightListener {
            DialogUtils.showDialog(this,"删除提示","确认删除全部历史？",DialogInterface.OnClickListener { dialog, which ->
                vm.deleteAll()
                dialog.dismiss()
            })
        }
    }

    private fun onHistoryChanged(historyDeleted: Boolean?) {
        reloadHistory()
    }
    private fun onBookmarkChanged(loadDone: Boolean?) {
        reloadHistory()
    }
    @SuppressLint("SetTextI18n")
    private fun renderHistoryList(bookHistoryList: List<BookBean>?) {
        when {
            bookHistoryList.isNullOrEmpty() -> {
                binding.titleView.setRightVisible(false)
                binding.refreshLayout.visibility = View.GONE
                binding.noNetBinding.emptyLayout.visibility = View.VISIBLE
                binding.noNetBinding.emptyButton.setBackgroundResource(R.drawable.shap_orage_status_20)
                binding.noNetBinding.emptyButton.setTextColor(resources.getColor(R.color.white))
                binding.noNetBinding.emptyTip.text = "您还没有看过书籍"
                binding.noNetBinding.emptyButton.text = "去看书>"
                binding.noNetBinding.emptyButton.setOnClickListener {
                    c.c().l(SwitchTabEvent(2))
                    finish()
                }
            }
            else -> {
                binding.noNetBinding.emptyLayout.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                adapter.Y(bookHistoryList)
            }
        }
    }

    override fun getViewBinding(): ActivityBookHistoryBinding {
        return ActivityBookHistoryBinding.inflate(layoutInflater)
    }

    private fun onStateChanged(it: Int?) {
        when(it){
            3->{
                binding.refreshLayout.I(false)
            }
            8,
            9->{
                binding.refreshLayout.A()
            }
            6->{
                binding.refreshLayout.r()
            }
            2, 4, 5->{}
        }
    }
}
