package com.teltavik.read.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.ImageLoader
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemBookSearchBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.model.SearchBean
import e.g.a.a.a.i.d_2

class SearchAdapter : BaseBindingAdapter<SearchBean, ItemBookSearchBinding>(), d_2 {
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookSearchBinding {
        return  ItemBookSearchBinding.inflate(inflater, parent, false)
    }

    override fun i(holder: VBViewHolder<ItemBookSearchBinding>, item: SearchBean) {
        holder.viewBinding.apply {
            ImageLoader.load(cover, item.cover)
            name.text = item.name
            description.text = item.description
            author.text = item.author
        }
        holder.itemView.setOnClickListener {
            BookDetailActivity.start(context, item.id, 2)
        }
    }


}
