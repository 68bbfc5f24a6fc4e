/*
 * Renders one section header in a vlayout list. It shows the title and shows or hides the "more"
 * link according to showMore. A tap on that link goes to MoreNavigator with the type, sort, color,
 * title and more-type values given at construction. Nothing in the class changes these values, so
 * each section needs its own instance.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.teltavik.read.helper.MoreNavigator
import com.reader.ppxs.free.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class TypeTitleAdapter(
    private var title: String, //标题名称
    id: Long,
    colorRes: Int?,
    moreTypeId: Int?, //更多类型
    private var showMore: Boolean,
    private var typeId: Int,
    private var sortId: Int
) : DelegateAdapter.Adapter<TitleHolder>() {
    /**
     * The non-null assertion throws at construction when colorRes or moreTypeId is null, so
     * callers must pass both values.
     */
    private var colorRes: Int = colorRes!!
    private var moreTypeId: Int = moreTypeId!!

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        return TitleHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.store_item_title, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        holder.getTitleView().text = title
        holder.getMoreView().visibility = if (showMore) View.VISIBLE else View.GONE
        holder.getMoreView().setOnClickListener {
            MoreNavigator.start(
                holder.itemView.context,
                typeId,
                sortId, colorRes, title, moreTypeId
            )
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 10000
    }
}
