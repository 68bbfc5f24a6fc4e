/*
 * Shows the user's bookshelf grid and a recommendation grid, both filled from the ShujiaBean that
 * BookViewModel emits through shelfData. Load-state codes from the view model drive the refresh
 * spinner, item animation and the empty or no-network placeholders. Edit mode starts with a
 * ShujiaDeleteEvent on EventBus, posted from the shelf menu here or from elsewhere. It hides the
 * recommendation and settings areas, disables pull-to-refresh and shows a ShelfDeletePopup whose
 * clicks go to onSelectOrDeleteClick. ShujiaChangeEvent keeps the popup labels in step with the
 * adapter's selection, and LiveEventBus keys reload the shelf or drop the head ad.
 */
package com.teltavik.read.ui.main.bookshelf

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import app.util.PrefsUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.ad.loader.NativeAdLoader
import com.teltavik.read.base.VMBaseFragment
import com.teltavik.read.config.ad.FeatureSwitch
import com.teltavik.read.databinding.FragmentBookShelfBinding
import app.dialog.ShelfDeletePopup
import com.teltavik.read.event.ShujiaChangeEvent
import com.teltavik.read.event.ShujiaDeleteEvent
import com.teltavik.read.ui.MainViewModel
import com.teltavik.read.ui.history.BookHistoryActivity
import com.teltavik.read.ui.search.SearchActivity
import app.ui.shelf.ShelfPopupWindow
import app.ui.shelf.adapter.ShelfItem
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.solbeno.network.AppCache
import com.solbeno.network.model.ShujiaBean
import com.reader.ppxs.free.R
import com.tendcloud.tenddata.TCAgent
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.teltavik.read.event.TabEvent
import org.jetbrains.anko.internals.AnkoInternals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookshelfFragment : VMBaseFragment<BookViewModel>(R.layout.fragment_book_shelf) {
    override val viewModel by viewModels<BookViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Reassigned every time initShelfList runs, so after a layout-mode switch it points to a fresh
     * adapter with default edit state.
     */
    lateinit var adapter: BookShelfAdapter
    private val binding by viewBinding(FragmentBookShelfBinding::bind)
    lateinit var mRecommendAdapter: BookShelfAdapter
    /**
     * Rebuilt on each render; CLOSE_SHELFAD reads its head to decide whether the adapter's first
     * row is the ad.
     */
    var shujiaList: MutableList<ShelfItem> = arrayListOf()
    /**
     * Created on the first edit event and reused for later ones.
     */
    private var editBar: ShelfDeletePopup? = null

    override fun initStatusBar() {
        ImmersionBar.with(context as Activity).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarColor(R.color._FFF4F4F4)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        arrayOf("UP_SHELF").forEach {
            // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
            LiveEventBus.get(it, Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
                loadShelf()
            }
        }

        arrayOf("CLOSE_SHELFAD").forEach {
            LiveEventBus.get(it, Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
                // Only the adapter row is removed here; shujiaList keeps the ad item until the
                // next render.
                if (shujiaList.size > 0) {
                    val first = shujiaList[0]
                    // item type 2 is the native ad placed at the head of the shelf
                    if (first.itemType == 2) {
                        adapter.removeAt(0)
                    }
                }
            }
        }

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        // Paired with unregister in onDestroyView, so the @Subscribe handlers run only while the
        // view exists.
        EventBus.getDefault().register(this)

        initStatusBar()
        // fitsSystemWindows(false) lets content draw under the transparent status bar, so the
        // layout is pushed down by the bar's height.
        binding.parentLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        // Adapters and observers are set up before loadShelf so the first emission finds them
        // ready.
        initShelfList()
        initRecommendList()
        observeData()
        showLoading()
        loadShelf()

        binding.ivSearch.setOnClickListener { onSearchClick(it) }
        binding.editButton.setOnClickListener { onShelfMenuClick(it) }
        binding.ivReadHistory.setOnClickListener { onHistoryClick(it) }
        // Tapping the empty placeholder posts TabEvent(2) for another screen to switch tabs.
        binding.emptyBinding.containerLayout.setOnClickListener { EventBus.getDefault().post(TabEvent(2)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initRecommendList() {
        binding.recommendList.layoutManager = GridLayoutManager(context, 3)
        binding.recommendList.isNestedScrollingEnabled = false
        mRecommendAdapter = BookShelfAdapter()
        mRecommendAdapter.setHasStableIds(true)
        binding.recommendList.adapter = mRecommendAdapter
    }

    /**
     * Also called from onTypeClick to swap in a new adapter after the layout mode changes; it
     * re-attaches the refresh listener each time.
     */
    fun initShelfList() {
        binding.bookShelfList.layoutManager = GridLayoutManager(context, 3)
        binding.bookShelfList.isNestedScrollingEnabled = false
        adapter = BookShelfAdapter()
        adapter.setHasStableIds(true)
        binding.bookShelfList.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadShelf() }
    }

    private fun loadShelf() {
        viewModel.getShujiaList()
    }

    private fun observeData() {
        // Code 2 turns item animation on, code 3 stops the refresh spinner and turns animation
        // off, and any other code ends loading. The no-network view shows only if nothing is on
        // the shelf.
        viewModel.loadState.observe(viewLifecycleOwner) { code ->
            when (code) {
                2 -> {
                    adapter.animationEnable = true
                }

                3 -> {
                    binding.refreshLayout.finishRefresh()
                    adapter.animationEnable = false
                }

                else -> {
                    hideLoading()
                    binding.refreshLayout.finishRefresh()
                    // nothing loaded and nothing cached: the no-network view
                    if (shujiaList.size == 0) {
                        binding.emptyBinding.containerLayout.visibility = View.GONE
                        binding.noNetBinding.containerLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewModel.shelfData.observe(viewLifecycleOwner) {
            renderShujia(it)
        }

        // Once the view model reports a finished delete, the stale selection is dropped.
        viewModel.deleteDone.observe(viewLifecycleOwner) {
            adapter.selectedItems.clear()
        }
    }

    /**
     * Turns a ShujiaBean into shelf and recommendation rows, may prepend a native ad, then picks
     * which of the list, empty and no-network views is visible.
     */
    fun renderShujia(shujiaBean: ShujiaBean) {
        this.shujiaList.clear()
        // item type: 0 for the list mode, 1 for the grid mode
        val itemType = if (PrefsUtil.getString("shelf_mode") == "list") 0 else 1
        shujiaList = arrayListOf()
        for (index in shujiaBean.list.indices) {
            val item = ShelfItem(itemType)
            item.shelfBook = shujiaBean.list[index]
            shujiaList.add(item)
        }
        val recommendlist = arrayListOf<ShelfItem>()
        for (index in shujiaBean.recommend_list.indices) {
            val item = ShelfItem(itemType)
            item.shelfBook = shujiaBean.recommend_list[index]
            recommendlist.add(item)
        }
        mRecommendAdapter.setList(recommendlist)

        // The ad is added only if the pos_2 switch is on, there is at least one book, the shelf is
        // not in edit mode, the fragment has a context and the user is not VIP. A null user counts
        // as non-VIP, and the loader must also return an ad.
        if (FeatureSwitch.isOpen("pos_2") && shujiaList.size > 0) {
            if (adapter.editMode == 0) {
                val context = context
                if (context != null) {
                    val member = AppCache.user
                    val isMember = member?.is_vip == 1
                    if (!isMember) {
                        NativeAdLoader.getNativeAd(context)?.also { nativeAd ->
                            val shelfItem = ShelfItem(2)
                            shelfItem.nativeAd = nativeAd
                            // Index 0 matches the check in the CLOSE_SHELFAD observer, which looks
                            // only at the first row.
                            shujiaList.add(0, shelfItem)
                        }
                    }
                }
            }
        }


        adapter.setList(shujiaList)
        // The ad is added only to a non-empty list, so size 0 here means the user has no books. In
        // that case, connectivity decides between the no-network and empty placeholders.
        if (shujiaList.size == 0) {
            binding.bookShelfList.visibility = View.GONE
            if (!NetworkUtils.isConnected()) {
                binding.noNetBinding.containerLayout.visibility = View.VISIBLE
            } else {
                binding.emptyBinding.containerLayout.visibility = View.VISIBLE
            }
            binding.editButton.visibility = View.GONE
        } else {
            binding.bookShelfList.visibility = View.VISIBLE
            if (binding.emptyBinding.containerLayout.visibility == View.VISIBLE) {
                binding.emptyBinding.containerLayout.visibility = View.GONE
            }
            if (binding.noNetBinding.containerLayout.visibility == View.VISIBLE) {
                binding.noNetBinding.containerLayout.visibility = View.GONE
            }
            binding.editButton.visibility = View.VISIBLE
        }

        // Loading is hidden 100 ms later through a post on editButton, after the adapter has its
        // new list.
        binding.editButton.postDelayed({
            hideLoading()
        }, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeShujiaEvent(it: ShujiaChangeEvent) {
        if (adapter.selectedItems.size > 0)
            editBar?.getDeleteCountView()?.text = "删除 (%d)".format(adapter.selectedItems.size)
        else
            editBar?.getDeleteCountView()?.text = "删除"
        if (adapter.isAllSelected()) {
            editBar?.getSelectAllView()?.text = "取消全选"
        } else {
            editBar?.getSelectAllView()?.text = "全选"
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Page-view tracking for the shelf tab, started and ended as the fragment's visibility
            // hint changes.
            TCAgent.onPageStart(activity, "书架")
        } else {
            TCAgent.onPageEnd(activity, "书架")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteShujiaEvent(it: ShujiaDeleteEvent) {
        binding.settingsLayout.visibility = View.GONE
        binding.recommendList.visibility = View.GONE
        binding.refreshLayout.setEnableRefresh(false)
        if (adapter.data[it.position].shelfBook != null)
            adapter.toggleSelection(it.position, adapter.data[it.position])
        adapter.editMode = 1
        // Redraws every row so the adapter can render edit state for all of them.
        adapter.notifyDataSetChanged()
        if (editBar != null) {
            editBar!!.show()
        } else {
            // Attached to refreshLayout and reused on later events.
            editBar = ShelfDeletePopup(
                binding.refreshLayout,
                context as Activity
            )
            editBar!!.show()
        }
        if (adapter.isAllSelected()) {
            editBar?.getSelectAllView()?.text = "取消全选"
        } else {
            editBar?.getSelectAllView()?.text = "全选"
        }
        if (adapter.selectedItems.size != 0) {
            editBar?.getDeleteCountView()?.text = "删除 (" + adapter.selectedItems.size + ")"
        } else {
            editBar?.getDeleteCountView()?.text = "删除"
        }
        if (editBar != null) {
            // The listener is set again on each event and routes every popup click to
            // onSelectOrDeleteClick.
            editBar!!.setOnClickListener { onSelectOrDeleteClick(it) }
        }
    }

    private fun onSearchClick(view: View) {
        AnkoInternals.internalStartActivity(requireActivity(), SearchActivity::class.java, arrayOf())
    }

    /**
     * Dispatches popup clicks by view id: delete, select all or cancel, and back.
     */
    private fun onSelectOrDeleteClick(view: View) {
        when (view.id) {
            R.id.tv_delete_count -> {
                // Returning here leaves edit mode and the popup as they were, so the user can
                // retry once connected.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网路，请检查网络连接")
                    return
                }
                editBar?.hide()
                // Selected book ids are joined with commas and the trailing comma is cut. For
                // example, ids 12 and 40 give "12,40," and then "12,40". With no selection the
                // string stays empty and no delete call is made.
                var ids = ""
                adapter.selectedItems.forEach {
                    ids += "${it.shelfBook?.id},"
                }
                if (!TextUtils.isEmpty(ids)) {
                    val delIDs = ids.substring(0, ids.length - 1)
                    viewModel.delete(delIDs)
                }
                editBar?.getDeleteCountView()?.text = "删除"
                adapter.clearSelection()
                // Leaves edit mode and restores the areas and pull-to-refresh that
                // deleteShujiaEvent disabled.
                adapter.editMode = 0
                binding.settingsLayout.visibility = View.VISIBLE
                binding.recommendList.visibility = View.VISIBLE
                binding.refreshLayout.setEnableRefresh(true)
                return
            }

            R.id.tv_select_all -> {
                // Works as a toggle: if everything is already selected, the selection is cleared
                // instead.
                if (!adapter.isAllSelected()) {
                    adapter.selectAll()
                    editBar?.getDeleteCountView()?.text = "删除 (" + adapter.selectedItems.size + ")"
                    editBar?.getSelectAllView()?.text = "取消全选"
                } else {
                    adapter.clearSelection()
                    editBar?.getDeleteCountView()?.text = "删除"
                    editBar?.getSelectAllView()?.text = "全选"
                }

            }

            R.id.tv_sj_back -> {
                // Leaves edit mode without deleting, so the selection is discarded.
                adapter.clearSelection()
                adapter.editMode = 0
                editBar?.getDeleteCountView()?.text = "删除"
                adapter.notifyDataSetChanged()
                editBar?.hide()
                binding.settingsLayout.visibility = View.VISIBLE
                binding.recommendList.visibility = View.VISIBLE
                binding.refreshLayout.setEnableRefresh(true)
            }
        }

    }

    private fun onShelfMenuClick(view: View) {
        val callback = object : ShelfPopupWindow.Callback {

            override fun onTypeClick() {
                // Any value other than "list", including no value, switches to "list"; "list"
                // switches to "grid".
                if (PrefsUtil.getString("shelf_mode") != "list") {
                    PrefsUtil.putString("shelf_mode", "list")
                } else {
                    PrefsUtil.putString("shelf_mode", "grid")
                }
                // A new adapter and a reload are needed because item types are fixed when
                // renderShujia builds the rows.
                initShelfList()
                showLoading()
                loadShelf()
            }

            override fun onEditClick() {
                // Takes the same path as an external edit request. Position 0 is the row checked
                // for a book to preselect.
                EventBus.getDefault().post(ShujiaDeleteEvent(0, 1))
            }

        }
        // The menu is anchored to editButton, which renderShujia hides when the shelf is empty.
        ShelfPopupWindow(context as Activity).apply { setCallback(callback) }
            .show(binding.editButton)
    }

    private fun onHistoryClick(view: View) {
        AnkoInternals.internalStartActivity(requireActivity(), BookHistoryActivity::class.java, arrayOf())
    }

    override fun initData() {}

}
