/*
 * Lays out a featured book section as a four-column grid. The first book fills a whole row in the
 * larger store_item_book_3 cell, and the rest sit four to a row in store_item_book_1 cells.
 * getItemViewType gives position 0 its own type, onCreateViewHolder picks the layout from that
 * type, and onBindViewHolder checks the holder's type again to add the category after the author.
 * bindBooks replaces the list and redraws everything.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.teltavik.read.utils.ImageLoader

class FeaturedBookGridAdapter : StoreTypeAdapter() {

    class SpanSizeLookup : GridLayoutHelper.SpanSizeLookup() {

        /**
         * The position is counted across the whole list, so startPosition, the section's first
         * position, is subtracted. If the section starts at 10, position 10 takes all 4 spans and
         * positions 11 to 14 share the next row at 1 span each.
         */
        override fun getSpanSize(position: Int): Int {
            // 首项占满一行，其余每项占一格
            return if (position - startPosition == 0) {
                4
            } else {
                1
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // 设置 Span 最大数
        val helper = GridLayoutHelper(4)
        val spanSizeLookup = SpanSizeLookup()
        helper.setSpanSizeLookup(spanSizeLookup)
        helper.setMarginLeft(SizeUtils.dp2px(16f))
        helper.setMarginRight(SizeUtils.dp2px(16f))
        helper.setHGap(SizeUtils.dp2px(16f))
        helper.setVGap(SizeUtils.dp2px(15f))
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
        // Only the first cell appends a slash and the category, giving text such as
        // "Author/Category".
        if (holder.itemViewType == 31) {
            content.append("/")
            content.append(book.category)
        }
        if (holder.categoryView != null) {
            holder.categoryView.text = content
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Returns type 31 for position 0 and 3 otherwise. onCreateViewHolder and onBindViewHolder
        // both branch on 31, so any change to that value must be made in all three places.
        return if(position == 0){
            31
        } else{
            3
        }
    }
}
