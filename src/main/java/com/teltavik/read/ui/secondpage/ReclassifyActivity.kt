/*
 * Shows a category's books under filter rows: type, update status and word rows and the book list
 * are stacked in one RecyclerView through a delegate adapter. initRecyclerView must run before
 * loadIntentData, which fills the type row from the intent and starts the first query. Each filter
 * click stores a position in the view model and reloads through resetTypeSelection. Books and
 * loading states come back through the view model's LiveData.
 */
package com.teltavik.read.ui.secondpage

import android.os.Bundle
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityReclassifyBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.search.SearchActivity
import com.teltavik.read.ui.secondpage.adapter.ReclassifyContentAdapter
import com.teltavik.read.ui.secondpage.adapter.ReclassifyDelegateAdapter
import com.teltavik.read.ui.secondpage.adapter.ReclassifyTypeAdapter
import com.teltavik.read.ui.secondpage.adapter.ReclassifyUpdateAdapter
import com.teltavik.read.ui.secondpage.adapter.ReclassifyWordAdapter
import com.teltavik.read.ui.secondpage.vm.ReclassifyViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.ReclassifyTypeResp
import com.solbeno.network.model.TagListBean
import org.jetbrains.anko.startActivity

class ReclassifyActivity : VMBaseActivity<ActivityReclassifyBinding, ReclassifyViewModel>() {

    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var reclassifyAdapter: ReclassifyDelegateAdapter
    private lateinit var contentAdapter: ReclassifyContentAdapter
    private lateinit var typeAdapter: ReclassifyTypeAdapter
    /**
     * Filled once from the intent in loadIntentData; resetTypeSelection changes the check flags of
     * these items in place.
     */
    private val types: MutableList<ReclassifyTypeResp> = ArrayList()

    override fun getViewBinding(): ActivityReclassifyBinding = ActivityReclassifyBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.run {
            // Sets typeAdapter and contentAdapter, which loadIntentData uses, so running it second
            // would throw UninitializedPropertyAccessException.
            initRecyclerView()

            //获取传递过来的分类栏目
            loadIntentData()

            titleView.setOnClickLeftListener { finish() }
            titleView.setOnClickRightListener {
                startActivity<SearchActivity>()
            }
        }
    }

    /**
     * Rows are added in the order type, update status, word, which is their top-to-bottom order
     * above the book list.
     */
    private fun setupFilterAdapters() {
        typeAdapter = ReclassifyTypeAdapter()
        typeAdapter.setTypeItemClick(object : ReclassifyTypeAdapter.ItemClickListener {
            override fun onItemClick(pos: Int) {
                viewModel.categoryId = pos
                resetTypeSelection()
            }
        })

        // The !! throws if the cached word filters are missing. Every flag is cleared and then the
        // first is checked, so three options end as true, false, false.
        val wordData = AppCache.sysInitBean?.commom_config?.words_filter!!
        for (wordFilter in wordData) {
            wordFilter.check = false
        }
        wordData.firstOrNull()?.check = true

        val wordAdapter = ReclassifyWordAdapter(wordData)
        wordAdapter.setTypeItemClick(object : ReclassifyWordAdapter.ItemClickListener {
            override fun onItemClick(pos: Int) {
                wordAdapter.notifyDataSetChanged()
                viewModel.sortId = pos
                // Goes back to the first page so the changed filter starts its results from the
                // beginning.
                viewModel.page = 1
                resetTypeSelection()
            }
        })

        val updateData = AppCache.sysInitBean?.commom_config?.update_status_filter!!
        for (updateFilter in updateData) {
            updateFilter.check = false
        }
        updateData.firstOrNull()?.check = true

        val updateAdapter = ReclassifyUpdateAdapter(updateData)
        updateAdapter.setTypeItemClick(object : ReclassifyUpdateAdapter.ItemClickListener {
            override fun onItemClick(pos: Int) {
                updateAdapter.notifyDataSetChanged()
                viewModel.wordId = pos
                viewModel.page = 1
                resetTypeSelection()
            }
        })

        reclassifyAdapter.addAdapter(typeAdapter)
        reclassifyAdapter.addAdapter(updateAdapter)
        reclassifyAdapter.addAdapter(wordAdapter)
    }

    private fun initRecyclerView() {
        layoutManager = VirtualLayoutManager(this)
        reclassifyAdapter = ReclassifyDelegateAdapter(layoutManager, true)

        binding.run {
            rlvContent.layoutManager = layoutManager
            rlvContent.adapter = reclassifyAdapter

            // 内容适配器
            contentAdapter = ReclassifyContentAdapter()
            contentAdapter.setClick(object : ReclassifyContentAdapter.ItemClickListener {
                override fun onItemClick(bookId: Int) {
                    BookDetailActivity.start(this@ReclassifyActivity, bookId.toLong(), 1)
                }
            })

            setupFilterAdapters()

            reclassifyAdapter.addAdapter(contentAdapter)

            reclassifyAdapter.notifyDataSetChanged()

            // Pull-to-refresh is turned off, so load-more is the only gesture, and it fetches only
            // further pages.
            smartRefreshLayout.setOnLoadMoreListener { reload() }

            smartRefreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * Checks only the types whose id equals categoryId. For example, ids 3, 5, 7 with categoryId 5
     * check just the middle one. It then clears the old books and has the view model load again.
     */
    private fun resetTypeSelection() {
        val size = types.size
        for (i in 0 until size) {
            types[i].check = types[i].id == viewModel.categoryId
        }
        viewModel.bookList.clear()
        viewModel.initData()
    }

    /**
     * 加载传递过来的类型
     */
    private fun loadIntentData() {
        // The cast throws if classifyList is missing or of another type; a missing classifyId
        // becomes 0.
        val data = intent.getSerializableExtra("classifyList") as TagListBean
        val classifyId = intent.getIntExtra("classifyId", 0)
        binding.run {
            titleView.setTitle(data.name)
            viewModel.type = data.id
            viewModel.categoryId = classifyId
            // 判断集合
            data.list?.forEach { bean ->
                types.add(
                    ReclassifyTypeResp(
                        bean.id, bean.name!!, bean.id == classifyId
                    )
                )
            }
            // A null sub-tag list leaves the type row empty, and a null name throws at the !!
            // above.
            typeAdapter.setTypeData(types)

            // Starts the first query; LiveData still hands its latest value to the observers
            // registered next.
            resetTypeSelection()

            viewModel.run {
                bookListLiveData.observe(this@ReclassifyActivity) { books ->
                    if (books != null) {
                        contentAdapter.setBooks(books)
                    }
                }
                // 按加载状态更新刷新控件
                stateLiveData.observe(this@ReclassifyActivity) { widgetState ->
                    when (widgetState) {
                        2 -> {
                        }

                        3 -> {
                            binding.smartRefreshLayout.setNoMoreData(false)
                        }
                        // Ends loading and blocks further load-more until state 3 clears the
                        // no-more-data mark.
                        8, 9 -> binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        6 -> binding.smartRefreshLayout.finishLoadMore()
                        // Ends loading and marks it as failed.
                        7 -> binding.smartRefreshLayout.finishLoadMore(false)

                        else -> {}
                    }
                }
            }
        }
    }

    private fun reload() {
        // Fetches the next page with the filters the view model already holds.
        viewModel.loadMore()
    }
}
