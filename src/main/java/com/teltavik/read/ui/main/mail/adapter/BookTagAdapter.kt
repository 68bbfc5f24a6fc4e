/*
 * Puts the store's tag list into a vlayout section as one horizontally scrolling row. The section
 * always reports a single item, whose holder is an inner RecyclerView. The outer RecyclerView's
 * view pool is captured on attach and handed to that inner list when the holder is created.
 * setTags stores the list and marks its first tag selected, and taps on the strip are forwarded to
 * the registered TagItemListener.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.solbeno.network.model.StoreTagBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils

class BookTagAdapter : DelegateAdapter.Adapter<HorizontalScrollHolder>() {
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private var itemListener: TagItemListener? = null

    interface TagItemListener {
        fun onTagSelected(position: Int)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        helper.setMarginLeft(SizeUtils.dp2px(16f))
        return helper
    }

    /**
     * The count is always one, even with no tags; the holder then binds an empty list.
     */
    override fun getItemCount() = 1

    override fun getItemViewType(position: Int) = 401

    override fun onBindViewHolder(holder: HorizontalScrollHolder, position: Int) {
        holder.bindTags(tags)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalScrollHolder {
        val holder =
            HorizontalScrollHolder.createHolder(parent.context, parent, recycledViewPool)
        holder.setScrollItemClick( object :HorizontalScrollHolder.ScrollItemClickListener{
            override fun onScrollItemClick(position: Int) {
                // Passes the tapped tag's id rather than its index. It reads tags at click time,
                // so it sees the latest list given to setTags.
                itemListener?.onTagSelected(tags[position].id)
            }
        })
        return holder
    }

    private var tags: MutableList<StoreTagBean> = mutableListOf()

    fun setTags(data: MutableList<StoreTagBean>) {
        tags = data
        if (data.isNotEmpty()) {
            // Sets the flag on the caller's own bean, so the first chip is drawn as selected.
            tags[0].isSelect = true
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recycledViewPool == null) {
            recycledViewPool = recyclerView.recycledViewPool
        }
    }

    /**
     * Clearing the pool on detach means a later attach picks up the new RecyclerView's pool.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }

    fun setTagItemClick(itemListener: TagItemListener) {
        this.itemListener = itemListener
    }
}
