/*
 * Shows the end-of-book screen: a vertical list of recommended books loaded through
 * EndRecommendVm, a heading taken from the same response, and a description picked from the
 * launching intent's "status" extra.
 */
package com.teltavik.read.ui.end

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityEndRecommendBinding
import com.teltavik.read.lib.ATH

class EndRecommendActivity : VMBaseActivity<ActivityEndRecommendBinding, EndRecommendVm>() {
    lateinit var adapter: EndRecommendAdapter
    override fun getViewBinding()=ActivityEndRecommendBinding.inflate(layoutInflater)

    /**
     * The window flag is set before super.onCreate so the base setup runs after it; assigning
     * SYSTEM_UI_FLAG_VISIBLE also clears any other system UI visibility flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.onCreate(savedInstanceState)
    }

    /**
     * initViews must run before initData because the recommendation observer writes into adapter,
     * a lateinit field that is only assigned in initViews.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initViews()
        initData()
    }
    private fun initData() {
        var status=intent.getStringExtra("status")
        // Each response replaces the whole list and the heading; a failed request leaves both
        // unchanged, since the view model only logs errors.
        viewModel.recommendData.observe(this, {
            adapter.setList(it.books_info)
            binding.tvTitle.text=it.title
        })
        viewModel.recommend()
        // A status containing the ongoing-serial text shows the "still being written" message; any
        // other status shows the "finished" message.
        if (status!!.contains("连载中")){
            binding.tvDesc.text="未完待续，作者正在努力码字…"
        }else{
            binding.tvDesc.text="本书已完结"
        }
    }
    private fun initViews() {
        ATH.applyRecyclerView(binding.mEndRv)
        adapter= EndRecommendAdapter()
        binding.mEndRv.layoutManager= LinearLayoutManager(this)
        binding.mEndRv.adapter=adapter
        binding.mTitleView.setOnClickLeftListener {
            finish()
        }
    }

}
