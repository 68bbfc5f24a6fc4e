package com.teltavik.read.ui.main.mail.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R
import e.b.a.a.c
import e.b.a.a.k.g_2
import lib.common.core.util.DimenUtils
import lib.common.core.util.ImageLoader

class BookAdapter3 : StoreTypeAdapter() {

    class SpanSizeLookup : g_2.b() {

        override fun d(position: Int): Int {
            // 首项占满一行，其余每项占一格
            return if (position - e() == 0) {
                4
            } else {
                1
            }
        }
    }

    override fun onCreateLayoutHelper(): c {
        // 设置 Span 最大数
        val helper = g_2(4)
        val spanSizeLookup = SpanSizeLookup()
        helper.W(spanSizeLookup)
        helper.x(DimenUtils.dpToPx(16))
        helper.y(DimenUtils.dpToPx(16))
        helper.T(DimenUtils.dpToPx(16))
        helper.X(DimenUtils.dpToPx(15))
        helper.L(Color.parseColor("#FFFFFF"))
        helper.U(true)
        helper.S(false)
        return helper
    }

    private var books = listOf<BookBean>()

    override fun bindBooks(books: List<BookBean>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun getItemId(position: Int): Long {
        return books[position].book_id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        val layout: Int = if (viewType == 31) {
            R.layout.store_item_book_3
        }else{
            R.layout.store_item_book_1
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val book = books[position]
        ImageLoader.load(holder.coverView, book.cover)
        if (holder.nameView != null) {
            holder.nameView.text = book.name
        }
        if (holder.descView != null) {
            holder.descView.text = book.description
        }
        val content = SpannableStringBuilder()
        content.append(book.book_author)
        if (holder.itemViewType == 31) {
            content.append("/")
            content.append(book.category)
        }
        if (holder.categoryView != null) {
            holder.categoryView.text = content
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0){
            31
        } else{
            3
        }
    }
}
