/*
 * Shows a store page whose layout is built from modules sent by MailViewModel. Each module becomes
 * a vlayout child adapter under one StoreDelegateAdapter. A "recommended" list with load-more
 * paging is added after the modules, and tag selection swaps the tag-book grid. onFragmentCreated
 * must set up the adapters before observers are registered, because every observer writes into
 * them. initFilter then reads the channel passed in the "bean" argument and starts the first load.
 */
package com.teltavik.read.ui.main.mail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.teltavik.read.base.VMBaseFragment
import com.teltavik.read.databinding.FragmentMailBinding
import com.teltavik.read.lib.ATH
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.main.mail.adapter.TagBooksAdapter
import com.teltavik.read.ui.main.mail.adapter.BookTagAdapter
import com.teltavik.read.ui.main.mail.adapter.StoreBannerAdapter
import com.teltavik.read.ui.main.mail.adapter.StoreDelegateAdapter
import com.teltavik.read.ui.main.mail.adapter.TypeListLoadMoreAdapter
import com.teltavik.read.ui.main.mail.adapter.TypeTitleAdapter
import com.solbeno.network.model.BookStoreModuleBean
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R
import app.ui.store.adapter.StoreModuleBuilder
import app.stat.StatHelper
import com.teltavik.read.utils.ext.getViewModel
import com.teltavik.read.utils.viewbindingdelegate.viewBinding

class MailFragment : VMBaseFragment<MailViewModel>(R.layout.fragment_mail) {

    override val viewModel: MailViewModel
        get() = getViewModel(MailViewModel::class.java)

    private val binding: FragmentMailBinding by viewBinding(FragmentMailBinding::bind)

    /**
     * The child adapters are created once in initRecyclerView and reused on every render, so they
     * keep their data between renders; the null checks only matter before initRecyclerView.
     */
    private var bookAdapter: TagBooksAdapter? = null
    private var tagAdapter: BookTagAdapter? = null
    private var bannerAdapter: StoreBannerAdapter? = null
    private var loadMoreAdapter: TypeListLoadMoreAdapter? = null
    /**
     * Assigned in initRecyclerView; reading it earlier throws.
     */
    private lateinit var mRecommendAdapter: StoreDelegateAdapter
    private lateinit var mLayoutManager: VirtualLayoutManager

    fun observeData() {
        observeViewModel()
    }

    private fun initFilter() {
        val arguments = arguments
        if (arguments != null) {
            // The arguments must hold a CommenFilter under "bean". Without arguments, nothing is
            // loaded and no loading is shown.
            val commenFilter = arguments.getSerializable("bean") as CommenFilter
            viewModel.storeId = commenFilter.id
            showLoading()
            viewModel.getAll()
            // Channels whose name contains this text get startPage 2, which renderModules later
            // passes to every TypeTitleAdapter it builds.
            if (commenFilter.name.contains("女生")) {
                viewModel.startPage = 2
            }
        }
    }

    private fun renderModules(modules: List<BookStoreModuleBean>) {
        // Every storeBookData emission rebuilds the whole list. This also drops the recommended
        // title and loadMoreAdapter that bookListData appended earlier.
        mRecommendAdapter.clear()

        val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()

        // The banner adapter always comes first. A type 1 module only refreshes its data and adds
        // nothing.
        bannerAdapter?.let { adapters.add(it) }

        modules.forEachIndexed { index, module ->
            when (module.type) {
                1 -> {
                    val bannerList = module.banner_list
                    // A type 1 module must carry a non-null banner_list.
                    bannerAdapter?.updateBanners(bannerList!!, viewModel.storeId)
                }
                // Type 4 yields a title, then a tag row only when tag_list is non-null, then the
                // shared tag-book grid.
                4 -> {
                    val titleAdapter = TypeTitleAdapter(
                        module.title,
                        0L,
                        0,
                        viewModel.startPage,
                        if (module.is_have_more == 1) true else false,
                        module.location,
                        module.location_id
                    )
                    adapters.add(titleAdapter)

                    module.tag_list?.let {
                        tagAdapter?.setTags(it.toMutableList())
                        adapters.add(tagAdapter!!)
                    }
                    bookAdapter?.setBooksWithTag(module.book_list, module.tag_id)
                    adapters.add(bookAdapter!!)
                }
                else -> {

                    // All other types are left to StoreModuleBuilder, which appends its adapters
                    // to the same list using the module's index and type.
                    StoreModuleBuilder.addModuleAdapters(
                        adapters,
                        index,
                        module.type,
                        module,
                        viewModel.startPage
                    )
                }
            }
        }

        // Replaces the children in one step, then redraws everything.
        mRecommendAdapter.setAdapters(adapters)
        mRecommendAdapter.notifyDataSetChanged()
    }

    private fun observeViewModel() {
        // Starts loading before the observers are added. LiveData still hands each new observer
        // its latest value, so an early result is not lost.
        initFilter()
        with(viewModel) {
            // Bound to viewLifecycleOwner, so the observers go away with the view and are not
            // stacked when the view is recreated.
            storeBookData.observe(this@MailFragment.viewLifecycleOwner) { data ->
                renderModules(data.list)
            }

            // State 2 keeps the spinners running. State 3 and every other value hide loading and
            // stop both refresh and load-more.
            loadingState.observe(this@MailFragment.viewLifecycleOwner) { state ->
                when (state) {
                    2 -> {  }
                    3 -> {
                        this@MailFragment.hideLoading()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                    else -> {
                        this@MailFragment.hideLoading()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }

            // State 9 marks the end of paging, so the footer shows "no more data". Values other
            // than 2 and 9 just stop the spinners.
            loadMoreState.observe(this@MailFragment.viewLifecycleOwner) { state ->
                when (state) {
                    2 -> { }
                    9 -> {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    else -> {
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }

            // On the first page, a fixed title and loadMoreAdapter are appended after the modules,
            // but only if there are books. Later pages only add books to that same adapter.
            bookListData.observe(this@MailFragment.viewLifecycleOwner) { data ->
                if (page == 1) {
                    if (data.isNotEmpty()) {
                        val titleAdapter = TypeTitleAdapter(
                            "为你推荐",
                            0L,
                            0,
                            1,
                            false,
                            0,
                            0
                        )
                        mRecommendAdapter.addAdapter(titleAdapter)
                        mRecommendAdapter.addAdapter(loadMoreAdapter)
                    }
                }
                loadMoreAdapter?.addBooks(data)
            }

            // State 2 resumes the tag grid and state 4 pauses it; other values are ignored.
            tagLoadingState.observe(this@MailFragment.viewLifecycleOwner) { state ->
                when (state) {
                    2 -> bookAdapter?.resume()
                    4 -> bookAdapter?.pause()
                }
            }

            // Replaces the grid's books with those of the chosen tag.
            tagContentData.observe(this@MailFragment.viewLifecycleOwner) { data ->
                bookAdapter?.setBooks(data.list)
            }
        }
    }


    /**
     * initRecyclerView runs before observeData because initFilter and the observers use
     * mRecommendAdapter and the child adapters.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        ATH.applyStyle(binding.recyclerView)
        setLoadingEnabled(true)
        initRecyclerView()
        initRefresh()
        observeData()
    }

    private fun initRefresh() {
        binding.refreshLayout.apply {
            // Pull-to-refresh reloads all data and empties the recommended books, so page 1 can
            // add them again cleanly.
            setOnRefreshListener { viewModel.getAll().also {
                    loadMoreAdapter?.clearBooks()
                } }
            setOnLoadMoreListener { viewModel.loadMore(true) }
        }
    }
    private fun initRecyclerView() {
        mLayoutManager = VirtualLayoutManager(requireContext())
        mRecommendAdapter = StoreDelegateAdapter(mLayoutManager, true)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mRecommendAdapter
        // A tap reads the item id and view type at that position from the delegate adapter. It
        // reports both under event "5", then opens the book detail with that id.
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                super.onItemClick(vh, position)
                val id = mRecommendAdapter.getItemIdAt(position)
                val newType = mRecommendAdapter.getItemViewTypeAt(position)
                StatHelper.report("5", newType.toString(), id.toString())
                BookDetailActivity.start(requireContext(), id, 1)
            }
        })
        // Created here so that renderModules and the observers find them ready.
        bookAdapter = TagBooksAdapter()
        bannerAdapter = StoreBannerAdapter()
        loadMoreAdapter = TypeListLoadMoreAdapter()
        tagAdapter = BookTagAdapter().apply {
            setTagItemClick(object : BookTagAdapter.TagItemListener {
                // The chosen tag is stored before the fetch, so getTagContent uses it. Results
                // return through tagLoadingState and tagContentData.
                override fun onTagSelected(id: Int) {
                    viewModel.tagId = id
                    viewModel.getTagContent()
                }
            })
        }
    }

    /**
     * Intentionally empty; loading starts from initFilter instead.
     */
    override fun initData() {
    }
 /**
  * Binds FragmentMailBinding from requireView, which throws if the view does not exist yet.
  */
 private class BindingFactory : (Fragment) -> FragmentMailBinding {
        override fun invoke(fragment: Fragment): FragmentMailBinding {
            return FragmentMailBinding.bind(fragment.requireView())
        }
    }
}
