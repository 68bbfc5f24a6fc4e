/*
 * A search screen with three panels, switched by showStart, showSuggest and showResult, each of
 * which records the panel in mode. Typing drives suggestions through the TextWatcher. search() is
 * the one entry for hot items, history chips, suggestions and the keyboard action: it trims the
 * text, saves history, sets the ViewModel keyword and runs searchBook. The sort and filter popups
 * change ViewModel keys and run searchBook again. LiveData observers fill the adapters, redraw the
 * start panel only while mode is 0, and turn stateLiveData codes into loading-dialog and load-more
 * states.
 */
package com.teltavik.read.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.solbeno.network.db.BookDatabase
import com.solbeno.network.model.CommenFilter
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivitySearchBinding
import com.reader.ppxs.free.R
import ui.popup.ScreenFilterPopup
import ui.popup.SortPopup

/**
 * 搜索：热搜、搜索历史、输入联想、筛选排序后的分页结果
 */
class SearchActivity : VMBaseActivity<ActivitySearchBinding, SearchViewModel>() {

    /**
     * There is one adapter per list: the hot list and history chips sit on the start panel,
     * suggestions on the suggest panel, and results inside smartRefreshLayout.
     */
    private val hotAdapter = HotAdapter()
    private val historyAdapter = HistoryAdapter()
    private val hitAdapter = HitSearchAdapter()
    private val searchAdapter = SearchAdapter()

    /**
     * Each popup is built on its first open and reused afterwards; its callback is replaced every
     * time it opens.
     */
    private var sortPopup: SortPopup? = null
    private var filterPopup: ScreenFilterPopup? = null

    /** 搜索时写入输入框的文字不再触发联想 */
    private var fromSearch = false

    /** 0 热搜与历史，1 联想，2 结果 */
    private var mode = 0

    override fun getViewBinding(): ActivitySearchBinding = ActivitySearchBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initRecyclerViews()
        initInput()
        initFilterBar()
        observeViewModel()
        showStart()
        viewModel.loadAll()
        binding.tvZh.text = viewModel.zhKey.name
    }

    private fun initRecyclerViews() = binding.run {
        rlvHot.layoutManager = LinearLayoutManager(this@SearchActivity)
        rlvHot.adapter = hotAdapter
        // A null hot-item name becomes an empty string, which search() rejects with a toast.
        hotAdapter.setOnItemClickListener { _, _, position ->
            search(hotAdapter.getItem(position).name ?: "")
        }

        // History chips flow left to right and wrap onto new rows.
        rlvHistory.layoutManager = FlexboxLayoutManager(this@SearchActivity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        rlvHistory.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { _, _, position ->
            search(historyAdapter.getItem(position).key)
        }

        rlvHit.layoutManager = LinearLayoutManager(this@SearchActivity)
        rlvHit.adapter = hitAdapter
        hitAdapter.onPick = { search(it.name ?: "") }

        rlvSearch.layoutManager = LinearLayoutManager(this@SearchActivity)
        rlvSearch.adapter = searchAdapter

        // Pull-to-refresh is off; paging works only through load-more, which calls
        // viewModel.loadMore.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

        llDelete.setOnClickListener {
            // All saved history is cleared straight in the database, then history is reloaded so
            // the panel reflects it.
            BookDatabase.get().searchDao.deleteAll()
            viewModel.loadHistory()
        }
    }

    private fun initInput() = binding.run {
        mCancelTv.setOnClickListener { finish() }
        mClearInputView.setOnClickListener {
            mSearchContentEt.setText("")
        }
        mSearchContentEt.setSingleLine()
        mSearchContentEt.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // This covers both the IME search action and a hardware Enter key. event may be null,
        // hence the ?. on it.
        mSearchContentEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(mSearchContentEt.text.toString())
                true
            } else false
        }
        mSearchContentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                // The clear button follows the trimmed text, so input of only spaces hides it.
                mClearInputView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                // This skips exactly one callback after search() has written the keyword itself,
                // so a picked keyword does not bring suggestions back; the flag is cleared here.
                if (fromSearch) {
                    fromSearch = false
                    return
                }
                // Empty text returns to the hot and history panel. Otherwise the keyword goes to
                // the suggestion adapter and suggestions are requested from the ViewModel.
                if (text.isEmpty()) {
                    showStart()
                } else {
                    hitAdapter.updateKeyword(text)
                    showSuggest()
                    viewModel.getSuggest(text)
                }
            }
        })
    }

    private fun initFilterBar() = binding.run {
        llZh.setOnClickListener {
            val popup = sortPopup ?: SortPopup(llZh).also { sortPopup = it }
            popup.callback = object : SortPopup.Callback {
                override fun onItemSelected(filter: CommenFilter) {
                    viewModel.zhKey = filter
                    tvZh.text = filter.name
                    viewModel.searchBook()
                }

                override fun onDismiss() {
                    ivZh.rotation = 0f
                }
            }
            // This marks the current sort inside the popup; a null name is passed as empty.
            popup.selectSort(viewModel.zhKey.name ?: "")
            // The arrow is flipped while the popup is open, and onDismiss turns it back.
            ivZh.rotation = 180f
            // Both popups are anchored to the filter bar llType, not to the button that opened
            // them.
            popup.showAtAnchor(llType)
        }
        llSx.setOnClickListener {
            val popup = filterPopup ?: ScreenFilterPopup(llSx).also { filterPopup = it }
            popup.callback = object : ScreenFilterPopup.Callback {
                override fun onStatusSelected(filter: CommenFilter) {
                    // Every status or word-count choice runs searchBook again with the current
                    // keyword.
                    viewModel.ScreenStatusKey = filter
                    viewModel.searchBook()
                }

                override fun onWordNumsSelected(filter: CommenFilter) {
                    viewModel.ScreenWordsKey = filter
                    viewModel.searchBook()
                }

                override fun onDismiss() {
                    ivSx.rotation = 0f
                }
            }
            // The popup is restored to the ViewModel's current status and word-count choices
            // before it shows.
            popup.restoreSelection(viewModel.ScreenStatusKey.name ?: "", viewModel.ScreenWordsKey.name ?: "")
            ivSx.rotation = 180f
            popup.showAtAnchor(llType)
        }
    }

    private fun observeViewModel() = viewModel.run {
        hotLiveData.observe(this@SearchActivity) {
            hotAdapter.setList(it)
            // Hot items and history can arrive after the user has started typing. The start panel
            // is redrawn only in mode 0, so late data cannot cover suggestions or results.
            if (mode == 0) showStart()
        }
        historyLiveData.observe(this@SearchActivity) {
            historyAdapter.setList(it)
            if (mode == 0) showStart()
        }
        suggestLiveData.observe(this@SearchActivity) {
            hitAdapter.setList(it)
        }
        searchLiveData.observe(this@SearchActivity) {
            searchAdapter.setList(it)
            // The no-data view is set only for a null or empty list.
            if (it.isNullOrEmpty()) searchAdapter.setEmptyView(R.layout.view_no_data)
        }
        stateLiveData.observe(this@SearchActivity) {
            // 2 shows the loading dialog. 3 closes it and enables load-more again. 4 closes it,
            // clears the results and shows the network-error view. 6, 7 and 8 end a load-more as
            // success, as failure, or with no more data. Other codes are ignored.
            when (it) {
                2 -> showLoadingDialog()
                3 -> {
                    dismissLoadingDialog()
                    binding.smartRefreshLayout.setNoMoreData(false)
                }
                4 -> {
                    dismissLoadingDialog()
                    searchAdapter.setList(null)
                    searchAdapter.setEmptyView(R.layout.view_net_error)
                }
                6 -> binding.smartRefreshLayout.finishLoadMore()
                7 -> binding.smartRefreshLayout.finishLoadMore(false)
                8 -> binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /** 按关键词搜索：空词不搜，记入历史，显示结果 */
    private fun search(key: String) {
        val keyword = key.trim()
        if (keyword.isEmpty()) {
            ToastUtils.showShort("请输入搜索内容")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        // The box is written only when it differs from the trimmed keyword, and the cursor is
        // moved to the end. When it already matches, fromSearch stays false.
        if (binding.mSearchContentEt.text.toString() != keyword) {
            fromSearch = true
            binding.mSearchContentEt.setText(keyword)
            binding.mSearchContentEt.setSelection(keyword.length)
        }
        viewModel.saveHistory(keyword)
        viewModel.keyword = keyword
        // The results panel is shown before searchBook runs, so the loading dialog and results
        // appear over it.
        showResult()
        viewModel.searchBook()
    }

    private fun showStart() = binding.run {
        mode = 0
        // Sections with no data stay hidden, which is why the hot and history observers call
        // showStart again once data loads.
        llHot.visibility = if (hotAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        llHistory.visibility = if (historyAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        rlvHit.visibility = View.GONE
        llType.visibility = View.GONE
        smartRefreshLayout.visibility = View.GONE
    }

    private fun showSuggest() = binding.run {
        mode = 1
        llHot.visibility = View.GONE
        llHistory.visibility = View.GONE
        rlvHit.visibility = View.VISIBLE
        llType.visibility = View.GONE
        smartRefreshLayout.visibility = View.GONE
    }

    private fun showResult() = binding.run {
        mode = 2
        llHot.visibility = View.GONE
        llHistory.visibility = View.GONE
        rlvHit.visibility = View.GONE
        llType.visibility = View.VISIBLE
        smartRefreshLayout.visibility = View.VISIBLE
    }
}
