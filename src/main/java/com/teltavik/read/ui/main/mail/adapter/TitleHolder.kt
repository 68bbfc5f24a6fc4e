/*
 * Holds the section header row inflated from store_item_title and exposes its title and "more"
 * TextViews, so header adapters can set text, visibility and clicks while binding.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reader.ppxs.free.R

class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.store_item_title_name)
    private val moreView: TextView = view.findViewById(R.id.item_recommend_more)

    fun getMoreView(): TextView {
        return moreView
    }

    fun getTitleView(): TextView {
        return titleView
    }
}
