/*
 * Recycler adapter for the arrange-books list. Each row shows a book's name, author and cover on
 * the theme's background colour, and its delete button hands the row's book to the listener given
 * at construction.
 */
package com.teltavik.read.ui.main.bookshelf.arrange

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemArrangeBookBinding
import com.solbeno.network.db.entity.BookBean

import org.jetbrains.anko.backgroundColor

class ArrangeBookAdapter(val callBack: OnBookDeleteListener) :
    BaseBindingAdapter<BookBean, ItemArrangeBookBinding>() {

    override fun convert(holder: VBViewHolder<ItemArrangeBookBinding>, item: BookBean) {
        holder.itemView.backgroundColor = backgroundColorOf(context)
        holder.binding.apply {
            tvName.text = item.name
            tvAuthor.text = item.book_author
            // An empty author hides the label entirely (GONE), so the row keeps no space for it.
            tvAuthor.isVisible = item.book_author.isNotEmpty()
            ivBook.load(item.cover, item.name, item.book_author)
            // Reads the holder's position at click time, not bind time, so a row that has moved
            // since binding still reports its current book.
            tvDelete.setOnClickListener { callBack.deleteBook(getItem(holder.layoutPosition)) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemArrangeBookBinding {
        return ItemArrangeBookBinding.inflate(inflater, parent, false)
    }

    interface OnBookDeleteListener {
        fun deleteBook(book: BookBean)
    }
}

/** The theme's window background colour (android:colorBackground). */
private fun backgroundColorOf(context: Context): Int {
    val value = TypedValue()
    // With resolveRefs true, a colour given as a reference is followed, so data holds the final
    // colour value.
    context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
    return value.data
}
