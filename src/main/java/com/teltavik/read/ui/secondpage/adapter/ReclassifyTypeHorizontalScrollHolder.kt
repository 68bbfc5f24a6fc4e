/*
 * Wraps a horizontal RecyclerView of filter chips as a single view holder. createHolder builds
 * that RecyclerView with the given recycled view pool. bindData installs a fresh ScrollItemAdapter
 * with the filters on each bind. A chip click moves the check flag to the clicked filter and
 * forwards its position to the listener set through setScrollItemClick.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R

class ReclassifyTypeHorizontalScrollHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast holds because createHolder passes a RecyclerView as the item view.
     */
    private val recyclerView: RecyclerView = view as RecyclerView
    private var scrollItemClickListener: ScrollItemClickListener? = null

    fun bindData(list: List<CommenFilter>) {
        val scrollItemAdapter = ScrollItemAdapter()
        recyclerView.adapter = scrollItemAdapter

        scrollItemAdapter.setOnItemClickListener { adapter, view, position ->
            val scrollAdapter = recyclerView.adapter as ScrollItemAdapter
            // Clears every flag and then sets only the clicked one, so exactly one filter ends up
            // checked. For example, clicking position 2 of three filters leaves the flags false,
            // false, true.
            for (commenFilter in scrollAdapter.data) {
                commenFilter.check = false
            }
            scrollAdapter.data[position].check = true
            this@ReclassifyTypeHorizontalScrollHolder.scrollItemClickListener?.onItemClick(position)
        }

        scrollItemAdapter.setList(list)
    }

    fun setScrollItemClick(itemListener: ScrollItemClickListener) {
        scrollItemClickListener = itemListener
    }

    fun interface ScrollItemClickListener {
        fun onItemClick(pos: Int)
    }

    class ScrollItemAdapter : BaseQuickAdapter<CommenFilter, BaseViewHolder>(R.layout.item_book_reclassify2) {
        override fun convert(helper: BaseViewHolder, item: CommenFilter) {
            helper.setText(R.id.tv_title, item.name)
            // A checked filter is drawn in #EC3440, and the others in color_666666.
            if (item.check) {
                helper.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#EC3440"))
            } else {
                helper.getView<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
        }
    }

    companion object Factory {
        fun createHolder(context: Context, parent: ViewGroup, pool: RecyclerView.RecycledViewPool?): ReclassifyTypeHorizontalScrollHolder {
            val recyclerView = RecyclerView(context).apply {
                setRecycledViewPool(pool)
                // The orientation is HORIZONTAL and the layout is not reversed, so chips run left
                // to right in list order.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            return ReclassifyTypeHorizontalScrollHolder(recyclerView)
        }
    }
}
