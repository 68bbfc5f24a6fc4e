/*
 * Shows reading history from BookHistoryVm, loading it on start and fetching further pages when
 * the user pulls up for more. The view model's LiveData drives the screen: books either fills the
 * list or shows an empty state, deleteResult and loadDone both trigger a full reload, and
 * loadState settles the load-more footer. A POST_CHARPTER event also reloads the list. A
 * right-hand title action asks for confirmation and then clears all history.
 */
package com.teltavik.read.ui.history

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.createAlertDialog
import com.teltavik.read.event.TabEvent
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityBookHistoryBinding
import com.teltavik.read.lib.ATH
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R
import org.greenrobot.eventbus.EventBus

class BookHistoryActivity: VMBaseActivity<ActivityBookHistoryBinding, BookHistoryVm>(),
    BookHistoryAdapter.Callback{

    fun reloadHistory() {
        viewModel.getBookHistory()
    }

    fun loadHistory() {
        viewModel.loadMore()
    }
    lateinit var adapter: BookHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.onCreate(savedInstanceState)
    }
    /**
     * initRecycler must run before the books observer can fire, because renderHistoryList uses the
     * lateinit adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initRightMenu()
        initRecycler()
        viewModel.books.observe(this, ::renderHistoryList)
        viewModel.deleteResult.observe(this, ::onHistoryChanged)
        viewModel.loadDone.observe(this, ::onLoadDone)
        viewModel.loadState.observe(this, ::onStateChanged)
        reloadHistory()
    }

    fun initRecycler() {
        ATH.styleRecyclerView(binding.historyList)
        adapter = BookHistoryAdapter(this)
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.setAdapter(adapter)
        binding.titleView.setOnClickLeftListener {
            finish()
        }
        // Pull-to-refresh is off; the only paging gesture is load-more, which asks the view model
        // for the next page.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
                loadHistory()
            }
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        // The event's Boolean value is ignored; any such event refetches the list from the start.
        observeEvent<Boolean>("POST_CHARPTER") {
            viewModel.getBookHistory()
        }
    }

    fun initRightMenu() {
        binding.titleView.setRightContent("清空")
        binding.titleView.setOnClickRightListener {
            // Nothing is deleted unless the positive button is pressed; the result returns through
            // deleteResult, which reloads the list.
            createAlertDialog(this,"删除提示","确认删除全部历史？") {
                addPositiveButton(android.R.string.ok) { dialog ->
                    viewModel.deleteAll()
                    dialog.dismiss()
                }
                addNegativeButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /**
     * This and onLoadDone ignore their value and refetch the whole list.
     */
    private fun onHistoryChanged(historyDeleted: Boolean?) {
        reloadHistory()
    }
    private fun onLoadDone(loadDone: Boolean?) {
        reloadHistory()
    }
    @SuppressLint("SetTextI18n")
    private fun renderHistoryList(bookHistoryList: List<BookBean>?) {
        when {
            // A null or empty list hides the title's right action and the list and shows the
            // empty-state panel, whose button posts TabEvent(2) and closes this screen.
            bookHistoryList.isNullOrEmpty() -> {
                binding.titleView.setRightVisible(false)
                binding.refreshLayout.visibility = View.GONE
                binding.noNetBinding.containerLayout.visibility = View.VISIBLE
                binding.noNetBinding.buttonText.setBackgroundResource(R.drawable.shap_orage_status_20)
                binding.noNetBinding.buttonText.setTextColor(resources.getColor(R.color.white))
                binding.noNetBinding.tipsText.text = "您还没有看过书籍"
                binding.noNetBinding.buttonText.text = "去看书>"
                binding.noNetBinding.buttonText.setOnClickListener {
                    EventBus.getDefault().post(TabEvent(2))
                    finish()
                }
            }
            else -> {
                binding.noNetBinding.containerLayout.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                // setList replaces the adapter's contents with the whole list rather than
                // appending to it.
                adapter.setList(bookHistoryList)
            }
        }
    }

    override fun getViewBinding(): ActivityBookHistoryBinding {
        return ActivityBookHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Maps numeric load states to footer actions: 3 re-enables loading more, 8 and 9 end with no
     * more data, 6 finishes normally and 7 finishes as failed. 2, 4, 5, null and any other value
     * change nothing.
     */
    private fun onStateChanged(it: Int?) {
        when(it){
            3->{
                binding.refreshLayout.setNoMoreData(false)
            }
            8,
            9->{
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            6->{
                binding.refreshLayout.finishLoadMore()
            }
            7->{
                binding.refreshLayout.finishLoadMore(false)
            }
            2, 4, 5->{}
        }
    }
}
