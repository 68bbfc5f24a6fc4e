/*
 * Adds one vlayout row that hosts a horizontally scrolling filter list built from the fixed
 * recommendList. Each holder is created with the outer RecyclerView's recycled view pool, which is
 * captured on attach and dropped on detach. A chip click is turned from a position into that
 * filter's id before it reaches typeItemClickListener.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.solbeno.network.model.CommenFilter

class ReclassifyUpdateAdapter(
    private val recommendList: List<CommenFilter>
) : DelegateAdapter.Adapter<ReclassifyTypeHorizontalScrollHolder>() {
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var typeItemClickListener: ItemClickListener? = null

    override fun getItemViewType(position: Int): Int = 2

    /**
     * The row uses a single column with a 6dp margin on the left side only.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setMarginLeft(SizeUtils.dp2px(6f))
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
        // The position indexes recommendList, so a click on chip 1 reports recommendList[1].id.
        // The listener is read when the click happens.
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
        // Keeps the first pool it sees. A later attach does not replace it until a detach has
        // cleared it.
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
