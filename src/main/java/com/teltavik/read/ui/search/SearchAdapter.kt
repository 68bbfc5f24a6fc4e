/*
 * Binds each search result to an item view inflated from the search item layout, loading the cover
 * image and filling in the name, description and author text. Tapping a row opens the book detail
 * screen for that result's id. Load-more paging comes from the mixed-in LoadMoreModule.
 */
package com.teltavik.read.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemBookSearchBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.model.SearchBean
import com.chad.library.adapter.base.module.LoadMoreModule

class SearchAdapter : BaseBindingAdapter<SearchBean, ItemBookSearchBinding>(), LoadMoreModule {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookSearchBinding {
        return  ItemBookSearchBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemBookSearchBinding>, item: SearchBean) {
        holder.binding.apply {
            ImageLoader.load(ivCover, item.cover)
            tvBookName.text = item.name
            tvBookDescription.text = item.description
            tvBookAuthor.text = item.author
        }
        holder.itemView.setOnClickListener {
            // The id is converted to Long before the call, and the fixed 2 is passed through
            // unchanged.
            BookDetailActivity.start(context, item.id.toLong(), 2)
        }
    }


}
