/*
 * Shows ranked books three to a row in a vlayout grid built from store_item_book_5 cells, each
 * with a cover, a rank badge and the book name. bindBooks replaces the list and redraws. On bind,
 * the badge drawable comes from getTopIconRes by the cell's position, and the name is written into
 * the category view.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.teltavik.read.utils.ImageLoader

class TopRankBookAdapter : StoreTypeAdapter() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        // 设置 Span 最大数
        val helper = GridLayoutHelper(3)
        helper.setMarginLeft(SizeUtils.dp2px(16f))
        helper.setMarginRight(SizeUtils.dp2px(16f))
        // Only a horizontal gap is set between the three columns; no vertical gap is given here.
        helper.setHGap(SizeUtils.dp2px(20f))
        helper.setBgColor(Color.parseColor("#FFFFFF"))
        helper.setAutoExpand(true)
        helper.setIgnoreExtra(false)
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
        return books[position].book_id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.store_item_book_5, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val book = books[position]
        ImageLoader.load(holder.coverView, book.cover)

        // The badge view is looked up on every bind because BookHolder has no field for it.
        val iv_top = holder.itemView.findViewById<ImageView>(R.id.iv_top)

        iv_top.setImageResource(getTopIconRes(position))

        val content = SpannableStringBuilder()
        // The book name goes into the category view, not nameView.
        content.append(book.name)
        if (holder.categoryView != null) {
            holder.categoryView.text = content
        }

    }

    override fun getItemViewType(position: Int): Int {
        return 5
    }

    /**
     * Maps the first three positions to their own badges. Any later position falls back to the
     * first badge, so position 5 gets home_top1.
     */
    fun getTopIconRes(position: Int): Int {
        return when (position) {
            0 -> R.drawable.home_top1
            1 -> R.drawable.home_top2
            2 -> R.drawable.home_top3
            else -> R.drawable.home_top1
        }

    }
}
