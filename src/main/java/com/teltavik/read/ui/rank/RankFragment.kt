/*
 * Shows a two-pane ranking screen: a left list of CommenFilter titles and a right list of RankItem
 * books, both fed by RankFgViewModel LiveData. Clicking a title changes the highlight and sets
 * rankType, and the rankType observer reloads the books. Scrolling to the bottom of the book list
 * calls loadMore. Integer loadState codes drive the loading overlay and the end of each load-more.
 * onFragmentCreated must build the adapters before observing, because the observers write to them.
 */
package com.teltavik.read.ui.rank

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.read.base.VMBaseFragment
import com.teltavik.read.databinding.FragmentRankNewBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.solbeno.network.model.CommenFilter
import com.solbeno.network.model.RankItem
import com.reader.ppxs.free.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The selected title's position is kept in viewModel.selectedIndex rather than here, so the
 * adapter and selectTitle read the same value.
 */
class RankFragment : VMBaseFragment<RankFgViewModel>(R.layout.fragment_rank_new) {
    private val binding by viewBinding(FragmentRankNewBinding::bind)
    private lateinit var sortDetailAdapter: RankBooksAdapter
    /**
     * A fresh adapter replaces this one in initRecyclerViews, so a recreated view does not reuse
     * an old adapter.
     */
    private var titleAdapter: TitleAdapter = TitleAdapter()

    /**
     * Styles each row from viewModel.selectedIndex, so rows rebound while scrolling match the
     * styling that selectTitle applied directly.
     */
    inner class TitleAdapter : BaseQuickAdapter<CommenFilter, BaseViewHolder>(R.layout.item_rank_left_title) {
        override fun convert(helper: BaseViewHolder, item: CommenFilter) {
            val i = helper.layoutPosition
            helper.setText(R.id.titleTv, item.name)
            val titleTv = helper.getView<TextView>(R.id.titleTv)
            val tag = helper.getView<TextView>(R.id.titleTag)
            if (i == viewModel.selectedIndex) {
                titleTv.setTextColor(resources.getColor(R.color._EC3440))
                tag.visibility = View.VISIBLE
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                titleTv.setTextColor(resources.getColor(R.color._7F8085))
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tag.visibility = View.GONE
            }
        }


    }

    /**
     * Codes 8 and 9 act the same, and 5 changes nothing. Any code not listed, including null,
     * clears the books and shows the network error view.
     */
    private fun handleStatus(status: Int?) = when (status) {
        2 -> {
            showLoading()
        }
        3 -> {
            hideLoading()
            // Clears any earlier no-more-data mark so that load-more can fire again for the new
            // list.
            binding.smartRefreshLayout.setNoMoreData(false)
        }
        5 -> {
            // nothing to update for this state
        }
        6 -> {
            binding.smartRefreshLayout.finishLoadMore()
        }
        7 -> {
            // Passing false ends the load-more as failed, not successful.
            binding.smartRefreshLayout.finishLoadMore(false)
        }
        8 -> {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        9 -> {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        else -> {
            hideLoading()
            sortDetailAdapter.setList(null)
            sortDetailAdapter.setEmptyView(createErrorView())
            sortDetailAdapter.isUseEmpty = true
        }
    }

    override fun onLazyLoad() {
    }

    override fun onVisible() {
    }

    /**
     * Pull-to-refresh is turned off, so the only gesture is load-more at the bottom, which
     * onRefresh handles.
     */
    private fun initRefresh() {
        binding.smartRefreshLayout.setOnLoadMoreListener {
            onRefresh(it)
        }
        binding.smartRefreshLayout.setEnableRefresh(false)
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.loadMore()
    }

    private fun initRecyclerViews() {

        binding.rcName.layoutManager = LinearLayoutManager(context)
        titleAdapter = TitleAdapter()
        binding.rcName.adapter = titleAdapter
        titleAdapter.setOnItemClickListener { adapter, view, position ->
            onTitleClick(adapter, view, position)
        }
        binding.rcDetail.layoutManager = LinearLayoutManager(context)
        sortDetailAdapter = RankBooksAdapter()
        binding.rcDetail.adapter = sortDetailAdapter
        sortDetailAdapter.setOnItemClickListener { adapter, view, position ->
            onBookClick(adapter, view, position)
        }
    }

    /**
     * The old index is deselected first because selectTitle(position, true) overwrites
     * viewModel.selectedIndex. Setting rankType last lets its observer reload the book list.
     */
    private fun onTitleClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean = adapter.getItem(position) as CommenFilter
        selectTitle(viewModel.selectedIndex, false)
        selectTitle(position, true)
        viewModel.rankType.value = bean.id
    }

    private fun onBookClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        activity?.let {
            val book = sortDetailAdapter.data[position]
            BookDetailActivity.start(it, book.id.toLong(), 0)
        }
    }

    /**
     * Adapters must exist before observeViewModel: LiveData that already holds a value notifies at
     * once, and handleStatus reaches the lateinit sortDetailAdapter.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerViews()
        observeViewModel()
        initRefresh()
    }

    /**
     * 操作选中和不选中title的样式
     *
     * @param position 位置
     * @param isSelect 是否选中
     */
    private fun selectTitle(position: Int, isSelect: Boolean) {
        // Any failure in a lookup or cast is swallowed, and the rest of the block is skipped. In
        // that case selectedIndex changes only when the selected row's views were found.
        try {
            val childLayout = titleAdapter.getViewByPosition(
                position,
                R.id.titleTag
            ) as TextView
            val titleName = titleAdapter.getViewByPosition(position, R.id.titleTv) as TextView
            if (isSelect) {
                titleName.setTextColor(resources.getColor(R.color._EC3440))
                titleName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                childLayout.visibility = View.VISIBLE
                viewModel.selectedIndex = position
            } else {
                titleName.setTextColor(resources.getColor(R.color._7F8085))
                titleName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                childLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    private fun createErrorView(): View {
        return layoutInflater.inflate(R.layout.view_net_error, binding.rcName, false)
    }

    private fun observeViewModel() {
        val vm = viewModel
        vm.categoryFilters.observe(viewLifecycleOwner, Observer { onTitlesChanged(it) })
        vm.rankList.observe(viewLifecycleOwner, Observer { onBooksChanged(it) })
        vm.rankType.observe(viewLifecycleOwner, Observer { onRetry(vm, it) })
        vm.loadState.observe(viewLifecycleOwner, Observer { handleStatus(it) })
        // Runs after all four observers are registered, so any values it sets reach them.
        arguments?.let { viewModel.loadArguments(it) }
    }

    private fun onTitlesChanged(beans: List<CommenFilter>?) {
        // Handler() binds to the calling thread's looper, which is the main thread for observers.
        // Each update runs 100 ms later, in posting order.
        Handler().postDelayed(
            { updateTitles(beans) }, 100
        )
    }

    private fun updateTitles(beans: List<CommenFilter>?) {
        titleAdapter.setList(beans)
    }

    private fun onBooksChanged(beans: List<RankItem>?) {
        Handler().postDelayed({
            updateBooks(beans)
        }, 100)
    }

    private fun updateBooks(beans: List<RankItem>?) {
        // A null list and an empty list are treated alike: both clear the adapter and show the
        // no-data layout.
        if (!beans.isNullOrEmpty()) {
            sortDetailAdapter.setList(beans)
        } else {
            sortDetailAdapter.setList(null)
            sortDetailAdapter.setEmptyView(R.layout.view_no_data)
            sortDetailAdapter.isUseEmpty = true
        }
    }

    /**
     * The emitted rank id is not passed on. Every rankType change, including a value already held
     * when observing starts, just calls loadBook.
     */
    private fun onRetry(vm: RankFgViewModel, it: Int?) {
        vm.loadBook()
    }
}
