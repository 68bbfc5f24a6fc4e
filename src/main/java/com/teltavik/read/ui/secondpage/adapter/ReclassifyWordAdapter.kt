/*
 * Shows the whole recommend list as one vlayout section of a single item, whose holder receives
 * the full list on bind. While attached, the adapter keeps the host RecyclerView's recycled view
 * pool and hands it to each holder it creates; detaching clears it. The holder reports clicks as
 * positions, which are mapped to the id of the CommenFilter at that position and passed to the
 * listener given to setTypeItemClick.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.solbeno.network.model.CommenFilter

class ReclassifyWordAdapter(val recommend: List<CommenFilter>):
    DelegateAdapter.Adapter<ReclassifyTypeHorizontalScrollHolder>() {

    interface ItemClickListener {
        fun onItemClick(id: Int)
    }
    private var typeItemListener: ItemClickListener? = null

    //提供  recyclerViewPool 供 Holder 内部使用，避免资源的浪费
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    override fun getItemViewType(position: Int): Int {
        return 3
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps the first pool seen; detaching sets it back to null, so a later attach takes the
        // new RecyclerView's pool.
        if (null == recycledViewPool) {
            recycledViewPool = recyclerView.recycledViewPool
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }

    fun setTypeItemClick(itemListener: ItemClickListener) {
        typeItemListener = itemListener
    }
    override fun getItemCount(): Int {
        // Always one item, even when recommend is empty, so the holder is still created and bound
        // with an empty list.
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper=LinearLayoutHelper();
        layoutHelper.setMarginLeft(SizeUtils.dp2px(6f));
        return  layoutHelper
    }

    override fun onBindViewHolder(holder: ReclassifyTypeHorizontalScrollHolder, position: Int) {
        holder.bindData(recommend)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReclassifyTypeHorizontalScrollHolder {

        return ReclassifyTypeHorizontalScrollHolder.Factory.createHolder(parent.context,parent,recycledViewPool).apply {
            setScrollItemClick(object : ReclassifyTypeHorizontalScrollHolder.ScrollItemClickListener {
                override fun onItemClick(position: Int) {
                    // A position outside recommend throws; with no listener set the click is
                    // dropped.
                    typeItemListener?.onItemClick(recommend[position].id)
                }

            })
        }
    }
}
