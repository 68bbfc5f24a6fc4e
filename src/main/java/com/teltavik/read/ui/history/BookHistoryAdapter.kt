package com.teltavik.read.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.novel.core.utils.ImageLoader
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemBookhistoryBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.db.entity.BookBean

class BookHistoryAdapter(val callback: Callback) :
    BaseBindingAdapter<BookBean, ItemBookhistoryBinding>() {

    override fun convert(holder: VBViewHolder<ItemBookhistoryBinding>, item: BookBean) {
        holder.binding.apply {
            line.text = item.name
            readTime.text=item.book_author
            bookName.text = item.time
            author.text = item.chapter_name
            ImageLoader.load(icon, item.cover)
        }
        holder.itemView.setOnClickListener {
            BookDetailActivity.start(context,item.book_id,0)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookhistoryBinding {
        return ItemBookhistoryBinding.inflate(inflater, parent, false)
    }

    interface Callback {
    }
}
