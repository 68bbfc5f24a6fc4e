/*
 * Lists share targets as centred text views built in code, each showing its image above its name.
 * setData replaces the whole list and redraws every row. The listener set by setOnClickListener
 * receives the tapped ShareBean, and taps made before a listener is set do nothing.
 */
package com.teltavik.read.share

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareBean
import com.blankj.utilcode.util.SizeUtils

/** The share targets of ShareDialog: an icon over its name, a tap hands the item to the listener. */
class ShareItemAdapter : RecyclerView.Adapter<ShareItemAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ShareBean)
    }

    private val items = ArrayList<ShareBean>()
    private var listener: OnItemClickListener? = null

    fun setOnClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(list: List<ShareBean>) {
        items.clear()
        items.addAll(list)
        // A full refresh, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.CENTER
        textView.compoundDrawablePadding = SizeUtils.dp2px(6f)
        textView.setPadding(0, SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f))
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.name
        // Puts item.image, a drawable resource id, in the top slot; 0 in the other slots means no
        // drawable there.
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0)
        // The item is captured at each bind, so a recycled view reports the item it shows now.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val nameText: TextView) : RecyclerView.ViewHolder(nameText)
}
