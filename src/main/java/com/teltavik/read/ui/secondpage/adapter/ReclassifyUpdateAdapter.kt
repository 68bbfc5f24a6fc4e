package com.teltavik.read.ui.secondpage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reader.core.util.DimenUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.solbeno.network.model.CommenFilter
import e.b.a.a.k.i_2

class ReclassifyUpdateAdapter(
    private val recommendList: List<CommenFilter>
) : DelegateAdapter.Adapter<ReclassifyTypeHorizontalScrollHolder>() {
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var typeItemClickListener: ItemClickListener? = null

    override fun getItemViewType(position: Int): Int = 2

    override fun onCreateLayoutHelper(): LayoutHelper {
        return i_2().apply {
            x(DimenUtils.dp(6))
        }
    }

    override fun onBindViewHolder(holder: ReclassifyTypeHorizontalScrollHolder, position: Int) {
        holder.bindData(getRecommendList())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReclassifyTypeHorizontalScrollHolder {
        val holder = ReclassifyTypeHorizontalScrollHolder.createHolder(parent.context, parent, recycledViewPool)
        holder.setScrollItemClick { typeItemClickListener?.onItemClick(getRecommendList()[it].id) }
        return holder
    }

    fun getRecommendList(): List<CommenFilter> = recommendList

    fun interface ItemClickListener {
        fun onItemClick(resp: Int)
    }

    override fun getItemCount(): Int = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (this.recycledViewPool == null) {
            this.recycledViewPool = recyclerView.recycledViewPool
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }

    fun setTypeItemClick(itemListener: ItemClickListener) {
        typeItemClickListener = itemListener
    }
}
