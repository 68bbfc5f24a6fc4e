/*
 * Binds the books under one store tag into view-binding cells showing a cover, a name and a
 * current reader count. On tap, it records a stat event carrying the tag id and book id, then
 * opens that book's detail screen.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.StoreItemBookTagContentBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.db.entity.BookBean
import app.stat.StatHelper
import com.teltavik.read.utils.ImageLoader
import app.util.NumberFormatUtils

class BookStoreTagContentAdapter(private val tagId: Int) :
    BaseBindingAdapter<BookBean, StoreItemBookTagContentBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup):
        StoreItemBookTagContentBinding = StoreItemBookTagContentBinding.inflate(inflater, parent, false)

    override fun convert(holder: VBViewHolder<StoreItemBookTagContentBinding>, item: BookBean) {
        holder.binding.apply {
            ImageLoader.load(coverImage, item.cover)
            nameText.text = item.name
            // current_views is formatted as text with the reader label appended, and the result is
            // shown in the category view.
            categoryText.text = NumberFormatUtils.formatCount(item.current_views.toString()) + "人在读"
            // The listener is set again on every bind, so it always captures the book now shown in
            // this cell.
            holder.itemView.setOnClickListener {
                StatHelper.report("5", tagId.toString(), item.book_id.toString())
                BookDetailActivity.start(context, item.book_id, 0)
            }
        }
    }
}
