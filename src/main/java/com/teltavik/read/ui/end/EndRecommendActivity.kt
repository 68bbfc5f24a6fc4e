package com.teltavik.read.ui.end

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityEndRecommendBinding
import com.teltavik.read.lib.ATH
import app.novel.core.utils.ext.obtainViewModel

class EndRecommendActivity : VMBaseActivity<ActivityEndRecommendBinding, EndRecommendVm>() {
    lateinit var adapter: EndRecommendAdapter
    override fun getViewBinding()=ActivityEndRecommendBinding.inflate(layoutInflater)
    override fun obtainViewModel() = obtainViewModel(EndRecommendVm::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.VISIBLE
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initViews()
        initData()
    }
    private fun initData() {
        var status=intent.getStringExtra("status")
        vm.recommendData.observe(this, {
            adapter.setData(it.books_info)
            binding.titleText.text=it.title
        })
        vm.recommend()
        if (status!!.contains("连载中")){
            binding.descText.text="未完待续，作者正在努力码字…"
        }else{
            binding.descText.text="本书已完结"
        }
    }
    private fun initViews() {
        ATH.applyRecyclerView(binding.endRecyclerView)
        adapter= EndRecommendAdapter()
        binding.endRecyclerView.layoutManager= LinearLayoutManager(this)
        binding.endRecyclerView.adapter=adapter
        binding.titleView.setOnClickLeftListener {
            finish()
        }
    }

}
