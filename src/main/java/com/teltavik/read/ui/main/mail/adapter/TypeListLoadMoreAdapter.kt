package com.teltavik.read.ui.main.mail.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.utils.DimenUtils
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.db.entity.BookBean
import app.util.NumberFormatUtils
import com.reader.ppxs.free.R
import e.b.a.a.c
import e.b.a.a.k.g_2

class TypeListLoadMoreAdapter : DelegateAdapter.Adapter<BookHolder>() {
    private val books: MutableList<BookBean> = mutableListOf()

    override fun c(): c {
        return g_2(1).apply {
            x(DimenUtils.dp2px(16))
            y(DimenUtils.dp2px(16))
            X(DimenUtils.dp2px(15))
            L(Color.parseColor("#FFFFFF"))
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun addBooks(data: List<BookBean>) {
        books.addAll(data)
        notifyDataSetChanged()
    }

    fun clearBooks() {
        books.clear()
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        return BookHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.store_item_book_6, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val book = books[position]
        ImageLoader.load(holder.getCoverView(), book.cover)
        holder.getNameView()?.text = book.name
        holder.getDescView()?.text = book.description
        val spannableStringBuilder = SpannableStringBuilder()
        book.category?.let {
            spannableStringBuilder.append("$it · ")
            spannableStringBuilder.append("${book.update_status} · ")
            spannableStringBuilder.append("${NumberFormatUtils.formatCount(book.total_views.toString())}人气")
        }
        holder.getCategoryView()?.text = spannableStringBuilder
        holder.itemView.setOnClickListener {
            onBookClick(book, it)
        }
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun getItemId(position: Int): Long {
        return books[position].book_id
    }

    override fun getItemViewType(position: Int): Int {
        return 100000
    }

    private fun onBookClick(book: BookBean, view: View) {
        BookDetailActivity.start(view.context, book.book_id, 0)
    }
}
