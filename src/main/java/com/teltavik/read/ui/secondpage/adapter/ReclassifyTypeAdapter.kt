/*
 * Provides one vlayout section holding a TagFlowLayout of category tags, plus a button that
 * changes how many lines the tags may use. The tags live in types, which setTypeData refills in
 * place before rebinding item 0. Each bind builds a fresh TypeTagFlowAdapter that reads and writes
 * this same list and fires typeItemClickListener. isExpanded is kept on the adapter rather than
 * the holder, so the toggle state outlives rebinds.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.teltavik.read.ui.widget.flowlayout.TagFlowLayout
import com.solbeno.network.model.ReclassifyTypeResp
import com.reader.ppxs.free.R
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class ReclassifyTypeAdapter : DelegateAdapter.Adapter<ReclassifyTypeAdapter.TypeHolder>() {
    var types: MutableList<ReclassifyTypeResp> = mutableListOf()
    var typeItemClickListener: ItemClickListener? = null
    var isExpanded = true

    override fun getItemViewType(position: Int): Int = 4

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        // A new tag adapter is made on each bind. It is handed this adapter so that tag clicks see
        // the current types list and listener.
        val typeAdapter = TypeTagFlowAdapter(holder, this@ReclassifyTypeAdapter)
        holder.tagFlowLayout.adapter = typeAdapter
        // Switches the tag list between all lines and two lines.
        holder.moreButtonLayout.setOnClickListener {
            // While isExpanded is true, a click lifts the limit to Int.MAX_VALUE lines and shows
            // the up icon. Otherwise it limits the tags to 2 lines and shows the down icon. Each
            // branch calls refresh after changing maxLines.
            if (this@ReclassifyTypeAdapter.isExpanded) {
                holder.tagFlowLayout.maxLines = Int.MAX_VALUE
                holder.tagFlowLayout.refresh()
                this@ReclassifyTypeAdapter.isExpanded = false
                holder.moreIcon.setImageResource(R.drawable.ic_detail_content_up)
            } else {
                holder.tagFlowLayout.maxLines = 2
                holder.tagFlowLayout.refresh()
                this@ReclassifyTypeAdapter.isExpanded = true
                holder.moreIcon.setImageResource(R.drawable.ic_detail_content_down)
            }
        }
        typeAdapter.setData(types)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_reclassify, parent, false)
        return TypeHolder(view)
    }

    fun setTypeData(list: List<ReclassifyTypeResp>) {
        // The list is refilled in place. notifyItemChanged(0) then rebinds the only item, which
        // hands the new tags to a fresh tag adapter.
        types.clear()
        types.addAll(list)
        notifyItemChanged(0)
    }

    fun setTypeItemClick(l: ItemClickListener) {
        typeItemClickListener = l
    }

    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long = 536870911L

    fun interface ItemClickListener {
        fun onItemClick(resp: Int)
    }

    inner class TypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagFlowLayout: TagFlowLayout = view.findViewById(R.id.tag_flow_layout)
        val moreIcon: ImageView = view.findViewById(R.id.more_tag_bt)
        val moreButtonLayout: ConstraintLayout = view.findViewById(R.id.cl_more_tag_bt)
    }
}
