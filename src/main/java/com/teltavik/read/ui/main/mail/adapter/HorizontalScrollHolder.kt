/*
 * Wraps a horizontal RecyclerView, built in code, in a ViewHolder and fills it with tag chips.
 * createHolder builds the list, shares the given view pool and sets a horizontal layout manager.
 * Each call to bindTags then installs a fresh ScrollItemAdapter. Selection lives in each
 * StoreTagBean's isSelect flag: a tap notifies the listener, clears every flag, sets the tapped
 * one and redraws, and convert colors each chip from that flag.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solbeno.network.model.StoreTagBean
import com.reader.ppxs.free.R

class HorizontalScrollHolder(val view: View) :
    RecyclerView.ViewHolder(view) {

    class ScrollItemAdapter :
        BaseQuickAdapter<StoreTagBean, BaseViewHolder>(R.layout.item_book_shore_tag) {
        override fun convert(helper: BaseViewHolder, item: StoreTagBean) {
            helper.setText(R.id.tv_tag, item.name)
            // The selected and unselected states each set both the background and the text color,
            // so a recycled chip never keeps the other state's colors.
            if(item.isSelect){
                helper.setBackgroundColor(R.id.tv_tag,Color.parseColor("#EC3440"))
                helper.setTextColor(R.id.tv_tag,Color.parseColor("#FFFFFF"))
            }else{
                helper.setBackgroundColor(R.id.tv_tag,Color.parseColor("#F8F8F8"))
                helper.setTextColor(R.id.tv_tag,Color.parseColor("#999999"))
            }
        }
    }

    interface ScrollItemClickListener {
        fun onScrollItemClick(position: Int)
    }

    /**
     * The cast holds only when the view is a RecyclerView, as createHolder ensures.
     */
    val recyclerView = view as RecyclerView
    private var scrollItemClickListener: ScrollItemClickListener? = null

    fun bindTags(data: MutableList<StoreTagBean>) {
        val adapter = ScrollItemAdapter()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            scrollItemClickListener?.onScrollItemClick(position)
            val scrollAdapter = recyclerView.adapter as ScrollItemAdapter
            // Clearing every flag first leaves exactly one tag selected after a tap.
            for (tag in scrollAdapter.data) {
                tag.isSelect = false
            }
            scrollAdapter.data[position].isSelect = true
            scrollAdapter.notifyDataSetChanged()
        }
        adapter.setList(data)
    }

    fun setScrollItemClick(itemListener: ScrollItemClickListener) {
        this.scrollItemClickListener = itemListener
    }

    companion object {

        fun createHolder(
            context: Context,
            parent: ViewGroup,
            recycledViewPool: RecyclerView.RecycledViewPool?
        ): HorizontalScrollHolder {
            val recyclerView = RecyclerView(context)
            recyclerView.setRecycledViewPool(recycledViewPool)
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            return HorizontalScrollHolder(recyclerView)
        }
    }
}
