/*
 * Lists books as a one-column grid section of a vlayout DelegateAdapter, with 16dp side margins,
 * 15dp vertical gaps and a white background. Callers append a page of results with addBooks or
 * empty the list with clearBooks. Both calls trigger a full notifyDataSetChanged, so every visible
 * row rebinds after each page. Each row shows the cover, name, description and a category line,
 * and a tap opens the book detail screen for that book's id.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.blankj.utilcode.util.SizeUtils
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.db.entity.BookBean
import app.util.NumberFormatUtils
import com.reader.ppxs.free.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class TypeListLoadMoreAdapter : DelegateAdapter.Adapter<BookHolder>() {
    /**
     * Grows only through addBooks and shrinks only through clearBooks; positions and item ids are
     * read straight from it.
     */
    private val books: MutableList<BookBean> = mutableListOf()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(1).apply {
            setMarginLeft(SizeUtils.dp2px(16f))
            setMarginRight(SizeUtils.dp2px(16f))
            setVGap(SizeUtils.dp2px(15f))
            setBgColor(Color.parseColor("#FFFFFF"))
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun addBooks(data: List<BookBean>) {
        books.addAll(data)
        notifyDataSetChanged()
    }

    fun clearBooks() {
        books.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        return BookHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.store_item_book_6, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val book = books[position]
        ImageLoader.load(holder.coverView, book.cover)
        holder.nameView?.text = book.name
        holder.descView?.text = book.description
        val spannableStringBuilder = SpannableStringBuilder()
        // A null category leaves the builder empty, so status and view count are hidden as well;
        // for example, category "Fantasy" yields "Fantasy · <update_status> · <formatted
        // total_views>人气".
        book.category?.let {
            spannableStringBuilder.append("$it · ")
            spannableStringBuilder.append("${book.update_status} · ")
            spannableStringBuilder.append("${NumberFormatUtils.formatCount(book.total_views.toString())}人气")
        }
        holder.categoryView?.text = spannableStringBuilder
        // A new listener is set on each bind, so a recycled row opens the book it currently shows.
        holder.itemView.setOnClickListener {
            onBookClick(book, it)
        }
    }

    override fun getItemCount(): Int {
        return books.size
    }

    /**
     * book_id serves as the item id, so the same book added twice gives two rows that share one
     * id.
     */
    override fun getItemId(position: Int): Long {
        return books[position].book_id
    }

    /**
     * Every row shares this fixed view type, so all rows reuse holders inflated from
     * store_item_book_6.
     */
    override fun getItemViewType(position: Int): Int {
        return 100000
    }

    private fun onBookClick(book: BookBean, view: View) {
        BookDetailActivity.start(view.context, book.book_id, 0)
    }
}
