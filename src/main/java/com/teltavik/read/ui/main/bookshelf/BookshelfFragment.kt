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
import com.teltavik.read.utils.RefreshUtils
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.solbeno.network.AppCache
import com.solbeno.network.model.ShelfBookBean
import com.solbeno.network.model.ShujiaBean
import com.reader.ppxs.free.R
import com.tendcloud.tenddata.TCAgent
import e.e.a.a.e_2
import e.j.a.i_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookshelfFragment : VMBaseFragment<BookViewModel>(R.layout.fragment_book_shelf) {
    override val viewModel by viewModels<BookViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    lateinit var adapter: BookShelfAdapter
    private val binding by viewBinding(FragmentBookShelfBinding::bind)
    lateinit var mRecommendDdapter: BookShelfAdapter
    var shujiaList: MutableList<ShelfItem> = arrayListOf()
    private var editBar: ShelfDeletePopup? = null

    override fun initStatusBar() {
        i_2.e0(context as Activity).apply {
            L()
            K(false)
            Y(R.color._FFF4F4F4)
            a0(true)
            z()
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        arrayOf("UP_SHELF").forEach {
            LiveEventBus.get(it, Boolean::class.javaObjectType).observe(this) {
                loadShelf()
            }
        }

        arrayOf("CLOSE_SHELFAD").forEach {
            LiveEventBus.get(it, Boolean::class.javaObjectType).observe(this) {
                if (shujiaList.size > 0) {
                    val first = shujiaList[0]
                    // item type 2 is the native ad placed at the head of the shelf
                    if (first.itemType == 2) {
                        adapter.R(0)
                    }
                }
            }
        }

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)

        initStatusBar()
        binding.parentLayout.setPadding(0, e_2.b(), 0, 0)

        initShelfList()
        initRecommendList()
        observeData()
        showLoading()
        loadShelf()

        binding.ivSearch.setOnClickListener { onSearchClick(it) }
        binding.editButton.setOnClickListener { onShelfMenuClick(it) }
        binding.ivReadHistory.setOnClickListener { onHistoryClick(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initRecommendList() {
        binding.recommendList.layoutManager = GridLayoutManager(context, 3)
        binding.recommendList.isNestedScrollingEnabled = false
        mRecommendDdapter = BookShelfAdapter()
        mRecommendDdapter.setHasStableIds(true)
        binding.recommendList.adapter = mRecommendDdapter
    }

    fun initShelfList() {
        binding.bookShelfList.layoutManager = GridLayoutManager(context, 3)
        binding.bookShelfList.isNestedScrollingEnabled = false
        adapter = BookShelfAdapter()
        adapter.setHasStableIds(true)
        binding.bookShelfList.adapter = adapter
        binding.mRefresh.g(false)
        RefreshUtils.setup(binding.mRefresh).e { loadShelf() }
    }

    private fun loadShelf() {
        viewModel.loadShelf()
    }

    private fun observeData() {
        viewModel.loadState.observe(viewLifecycleOwner) { code ->
            when (code) {
                2 -> {
                    adapter.d0(true)
                }

                3 -> {
                    binding.mRefresh.w()
                    adapter.d0(false)
                }

                else -> {
                    dismissLoading()
                    binding.mRefresh.w()
                }
            }
        }

        viewModel.shelfData.observe(this@BookshelfFragment) {
            renderShujia(it)
        }

        viewModel.deleteDone.observe(this@BookshelfFragment) {
            var list = mutableListOf<ShelfBookBean>()
            adapter.selectedItems.forEach { item ->
                if (item.shelfBook != null) {
                    list.add(item.shelfBook!!)
                }
            }
            adapter.selectedItems.clear()
        }
    }

    fun renderShujia(shujiaBean: ShujiaBean) {
        this.shujiaList.clear()
        // item type: 0 for the list mode, 1 for the grid mode
        val i = if (PrefsUtil.getString("shelf_mode") == "list") 0 else 1
        shujiaList = arrayListOf()
        for (i2 in shujiaBean.list.indices) {
            val item = ShelfItem(i)
            item.shelfBook = shujiaBean.list[i2]
            shujiaList.add(item)
        }
        val recommendlist = arrayListOf<ShelfItem>()
        for (i2 in shujiaBean.recommend_list.indices) {
            val item = ShelfItem(i)
            item.shelfBook = shujiaBean.recommend_list[i2]
            recommendlist.add(item)
        }
        mRecommendDdapter.Y(recommendlist)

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
                            shujiaList.add(0, shelfItem)
                        }
                    }
                }
            }
        }


        adapter.Y(shujiaList)
        if (shujiaList.size == 0) {
            binding.bookShelfList.visibility = View.GONE
            if (!NetworkUtils.c()) {
                binding.llNoNext.netErrorLayout.visibility = View.VISIBLE
            } else {
                binding.llEmpty.llNoShujia.visibility = View.VISIBLE
            }
            binding.editButton.visibility = View.GONE
        } else {
            binding.bookShelfList.visibility = View.VISIBLE
            if (binding.llEmpty.llNoShujia.visibility == View.VISIBLE) {
                binding.llEmpty.llNoShujia.visibility = View.GONE
            }
            if (binding.llNoNext.netErrorLayout.visibility == View.VISIBLE) {
                binding.llNoNext.netErrorLayout.visibility = View.GONE
            }
            binding.editButton.visibility = View.VISIBLE
        }

        binding.editButton.postDelayed({
            dismissLoading()
        }, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeShujiaEvent(it: ShujiaChangeEvent) {
        if (adapter.selectedItems.size > 0)
            editBar?.deleteCountView?.text = "删除(%d)".format(adapter.selectedItems.size)
        else
            editBar?.deleteCountView?.text = "删除"
        if (adapter.isAllSelected()) {
            editBar?.selectAllView?.text = "取消全选"
        } else {
            editBar?.selectAllView?.text = "全选"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resumeEvent(it: ShujiaChangeEvent) {
        if (adapter.selectedItems.size > 0)
            editBar?.deleteCountView?.text = "删除(%d)".format(adapter.selectedItems.size)
        else
            editBar?.deleteCountView?.text = "删除"
        if (adapter.isAllSelected()) {
            editBar?.selectAllView?.text = "取消全选"
        } else {
            editBar?.selectAllView?.text = "全选"
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            TCAgent.onPageStart(activity, "书架")
        } else {
            TCAgent.onPageEnd(activity, "书架")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteShujiaEvent(it: ShujiaDeleteEvent) {
        binding.settingsLayout.visibility = View.GONE
        binding.recommendList.visibility = View.GONE
        binding.mRefresh.g(false)
        if (adapter.p()[it.bookType].shelfBook != null)
            adapter.selectItem(it.bookType, adapter.p()[it.bookType])
        adapter.editMode = 1
        adapter.notifyDataSetChanged()
        if (editBar != null) {
            editBar!!.show()
        } else {
            editBar = ShelfDeletePopup(
                binding.mRefresh,
                context as Activity
            )
            editBar!!.show()
        }
        if (adapter.isAllSelected()) {
            editBar?.selectAllView?.text = "取消全选"
        } else {
            editBar?.selectAllView?.text = "全选"
        }
        if (adapter.selectedItems.size != 0) {
            editBar?.deleteCountView?.text = "删除 (" + adapter.selectedItems.size + ")"
        } else {
            editBar?.deleteCountView?.text = "删除"
        }
        if (editBar != null) {
            editBar!!.setOnClickListener { onSelectOrDeleteClick(it) }
        }
    }

    private fun onSearchClick(view: View) {
        j.c.a.g.a.c(requireActivity(), SearchActivity::class.java, arrayOf())
    }

    private fun onSelectOrDeleteClick(view: View) {
        when (view.id) {
            R.id.tv_delete_count -> {
                if (!NetworkUtils.c()) {
                    ToastUtils.r("没有网路，请检查网络连接")
                    return
                }
                editBar?.hide()
                var ids = ""
                adapter.selectedItems.forEach {
                    ids += "${it.shelfBook?.id},"
                }
                if (!TextUtils.isEmpty(ids)) {
                    val delIDs = ids.substring(0, ids.length - 1)
                    viewModel.delete(delIDs)
                }
                editBar?.deleteCountView?.text = "删除"
                adapter.clearSelection()
                adapter.editMode = 0
                binding.settingsLayout.visibility = View.VISIBLE
                binding.recommendList.visibility = View.VISIBLE
                binding.mRefresh.b(true)
                return
            }

            R.id.tv_select_all -> {
                if (!adapter.isAllSelected()) {
                    adapter.selectAll()
                    editBar?.deleteCountView?.text = "删除 (" + adapter.selectedItems.size + ")"
                    editBar?.selectAllView?.text = "取消全选"
                } else {
                    adapter.clearSelection()
                    editBar?.deleteCountView?.text = "删除"
                    editBar?.selectAllView?.text = "全选"
                }

            }

            R.id.tv_sj_back -> {
                adapter.clearSelection()
                adapter.editMode = 0
                editBar?.deleteCountView?.text = "删除"
                adapter.notifyDataSetChanged()
                editBar?.hide()
                binding.settingsLayout.visibility = View.VISIBLE
                binding.recommendList.visibility = View.VISIBLE
                binding.mRefresh.b(true)
            }
        }

    }

    private fun onShelfMenuClick(view: View) {
        val callback = object : ShelfPopupWindow.Callback {

            override fun onTypeClick() {
                if (PrefsUtil.getString("shelf_mode") != "list") {
                    PrefsUtil.putString("shelf_mode", "list")
                } else {
                    PrefsUtil.putString("shelf_mode", "grid")
                }
                initShelfList()
                showLoading()
                loadShelf()
            }

            override fun onEditClick() {
                EventBus.getDefault().post(ShujiaDeleteEvent(0, 1))
            }

        }
        ShelfPopupWindow(context as Activity).apply { setCallback(callback) }
            .show(binding.editButton)
    }

    private fun onHistoryClick(view: View) {
        j.c.a.g.a.c(requireActivity(), BookHistoryActivity::class.java, arrayOf())
    }

    override fun initData() {}

}
