package com.teltavik.read.ui.main.bookshelf.arrange

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemArrangeBookBinding
import com.teltavik.read.utils.ext.backgroundColorOf
import com.solbeno.network.db.entity.BookBean

import j.c.a.e_2

class ArrangeBookAdapter(val callBack: OnBookDeleteListener) :
    BaseBindingAdapter<BookBean, ItemArrangeBookBinding>() {

    override fun bindItem(holder: VBViewHolder<ItemArrangeBookBinding>, item: BookBean) {
        e_2.a(holder.itemView, backgroundColorOf(context))
        holder.binding.apply {
            name.text = item.name
            author.text = item.book_author
            author.isVisible = item.book_author.isNotEmpty()
            cover.load(item.cover, item.name, item.book_author)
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
