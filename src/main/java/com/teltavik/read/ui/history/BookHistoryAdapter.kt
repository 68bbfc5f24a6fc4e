/*
 * Binds each history BookBean to a row showing its name, author, read time, last chapter and
 * cover, and opens that book's detail screen when the row is tapped.
 */
package com.teltavik.read.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemBookhistoryBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.db.entity.BookBean

class BookHistoryAdapter(val callback: Callback) :
    BaseBindingAdapter<BookBean, ItemBookhistoryBinding>() {

    override fun convert(holder: VBViewHolder<ItemBookhistoryBinding>, item: BookBean) {
        holder.binding.apply {
            mBookNameTv.text = item.name
            tvBookAuthor.text=item.book_author
            mReadTimeTv.text = item.time
            tvBookHistory.text = item.chapter_name
            ImageLoader.load(ivBookIcon, item.cover)
        }
        // The listener is set again on every bind, so a recycled row opens the book it currently
        // shows.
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
