/*
 * Shows one store location's book list in a vlayout RecyclerView. The location id, a type and a
 * title arrive as intent extras; after the list, observers and view-model fields are set up,
 * initData starts loading. Each non-empty result replaces the whole content: the book list is
 * wrapped in a BookStoreModuleBean, StoreModuleBuilder turns it into delegate adapters for
 * viewModel.type, and those go into ReclassifyDelegateAdapter. State codes from the view model
 * switch the status layout between loading and content, and tapping a row opens the book detail
 * screen.
 */
package com.teltavik.read.ui.secondpage

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityCommonBookBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.main.mail.OnItemClickListener
import com.teltavik.read.ui.secondpage.adapter.ReclassifyDelegateAdapter
import com.teltavik.read.ui.secondpage.vm.CommonBookViewModel
import com.solbeno.network.model.BookStoreContentResult
import com.solbeno.network.model.BookStoreModuleBean

import app.ui.store.adapter.StoreModuleBuilder
import org.jetbrains.anko.internals.AnkoInternals

class CommonBookActivity : VMBaseActivity<ActivityCommonBookBinding, CommonBookViewModel>() {


    override fun getViewBinding(): ActivityCommonBookBinding{
        return ActivityCommonBookBinding.inflate(layoutInflater)
    }




    /**
     * Initialised in initRecyclerView, which must run before any observer callback touches it.
     */
    private lateinit var mReclassifyAdapter: ReclassifyDelegateAdapter
    private lateinit var mLayoutManager: VirtualLayoutManager


    private fun initRecyclerView() {
        mLayoutManager = VirtualLayoutManager(this)
        mReclassifyAdapter = ReclassifyDelegateAdapter(mLayoutManager, true)

        binding.contentList.layoutManager = mLayoutManager
        binding.contentList.adapter = mReclassifyAdapter

        // Clicks are caught by a touch listener on the list, so the position is the adapter
        // position across all delegate modules.
        binding.contentList.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onItemClick(holder: RecyclerView.ViewHolder?, position: Int) {
                super.onItemClick(holder, position)
                // The book id is read for the position before handleItemClick runs, then passed on
                // to the detail screen.
                val item = mReclassifyAdapter.getBookId(position)
                mReclassifyAdapter.handleItemClick(position)
                BookDetailActivity.start(this@CommonBookActivity, item,1)
            }
        })

    }

    /**
     * Rebuilds the list from scratch for each result rather than appending.
     */
    private fun refreshContent(result: BookStoreContentResult) {
        // Clearing first keeps modules from an earlier result from staying beside the new ones.
        mReclassifyAdapter.clear()

        val adapters = arrayListOf<DelegateAdapter.Adapter<*>>()
        // Only result.list carries data; every other field is a fixed constant, so the modules
        // built depend just on the list and viewModel.type.
        val moduleBean = BookStoreModuleBean(
            result.list, 0, 0, 0, 0, 0, 0, 0, null, null, null, 1, ""
        )
        // viewModel.type is read here, so it has to be set from the intent before the first result
        // arrives, which onActivityCreated does before initData.
        StoreModuleBuilder.addModuleAdapters(
            adapters, 0, viewModel.type,
            moduleBean, 1
        )
        mReclassifyAdapter.addAdapters(adapters)
        mReclassifyAdapter.notifyDataSetChanged()
    }

    private fun observeViewModel() {
        viewModel.apply {

            resultLiveData.observe(this@CommonBookActivity) {
                // An empty list shows the empty state and skips refreshContent, so the adapter is
                // left as it was.
                if (it.list.isEmpty()) {
                    binding.statusLayout.showEmpty()
                } else {
                    refreshContent(it)
                }
            }

            stateLiveData.observe(this@CommonBookActivity) {
                when (it) {
                    2 -> { binding.statusLayout.showLoading() }
                    3 -> { binding.statusLayout.showContent() }
                    // The when has no else branch, so these and any unlisted codes leave the
                    // status layout unchanged.
                    5, 6, 8 -> {
                    }
                }
            }
        }
    }


    /**
     * The RecyclerView is set up before the observers so the lateinit adapter exists when they
     * fire, and page and type are assigned before initData so the request uses them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleView.setOnClickLeftListener {
            finish()
        }
        initRecyclerView()
        observeViewModel()
        // A missing location_id extra gives page 0.
        viewModel.page = intent.getIntExtra("location_id", 0)
        viewModel.type = intent.getIntExtra("type", 0)
        binding.titleView.setTitle(intent.getStringExtra("title"))
        viewModel.initData()
    }

    companion object Launcher {
        /**
         * The extra keys must match the ones read in onActivityCreated: location_id, title and
         * type.
         */
        fun start(context: Context, id: Int, type: Int, title: String) {
            AnkoInternals.internalStartActivity(
                context, CommonBookActivity::class.java,
                arrayOf(Pair("location_id", id), Pair("title", title), Pair("type", type))
            )
        }
    }
}
