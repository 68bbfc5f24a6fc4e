/*
 * Builds the tag views for ReclassifyTypeAdapter's TagFlowLayout, reading each tag from that
 * adapter's types list by position. A tag click reports the tag's id, moves the check flag to that
 * tag and calls notifyDataChanged, so every tag is rebuilt with the new selection.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.teltavik.read.ui.widget.flowlayout.FlowLayoutAdapter
import com.teltavik.read.ui.widget.flowlayout.FlowLayout
import com.solbeno.network.model.ReclassifyTypeResp
import com.reader.ppxs.free.R

class TypeTagFlowAdapter(
    private val holder: ReclassifyTypeAdapter.TypeHolder,
    private val adapter: ReclassifyTypeAdapter
) : FlowLayoutAdapter<ReclassifyTypeResp>() {

    override fun getView(
        parent: FlowLayout,
        position: Int,
        item: ReclassifyTypeResp
    ): View {
        // The view is inflated against the holder's TagFlowLayout without attaching it.
        val child = LayoutInflater.from(holder.itemView.context)
            .inflate(R.layout.item_book_reclassify, holder.tagFlowLayout, false)

        val type = adapter.types[position]
        val textView = child.findViewById<TextView>(R.id.tv_title)
        val lineView = child.findViewById<View>(R.id.tv_line)

        // The clicked type becomes the only checked one.
        child.setOnClickListener {
            adapter.typeItemClickListener?.onItemClick(adapter.types[position].id)
            for (resp in adapter.types) {
                resp.check = false
            }
            adapter.types[position].check = true
            notifyDataChanged()
        }
        textView.text = type.name
        // A checked tag shows its line view and red text. An unchecked tag hides the line but
        // keeps its space, and its text colour stays as the layout sets it.
        lineView.visibility = if (type.check) View.VISIBLE else View.INVISIBLE
        if (type.check) {
            textView.setTextColor(Color.parseColor("#EC3440"))
        }

        return child
    }

}
