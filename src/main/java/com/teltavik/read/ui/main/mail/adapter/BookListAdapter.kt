/*
 * Shows books one per row in a single-column vlayout section built from store_item_book_6 cells,
 * each with a cover, name, description and subtitle line. bindBooks replaces the whole list and
 * redraws. Binding builds the subtitle through buildSubtitle, whose format is chosen by the
 * inherited spanCount value rather than by the book itself, so every row in the section shares one
 * format.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.teltavik.read.utils.ImageLoader
import app.util.NumberFormatUtils

class BookListAdapter : StoreTypeAdapter() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        // 设置 Span 最大数
        val helper = GridLayoutHelper(1)
        helper.setMarginLeft(SizeUtils.dp2px(16f))
        helper.setMarginRight(SizeUtils.dp2px(16f))
        helper.setVGap(SizeUtils.dp2px(15f))
        helper.setBgColor(Color.parseColor("#FFFFFF"))
        return helper
    }


    private var books = listOf<BookBean>()

    /**
     * Keeps the given list reference and redraws every row.
     */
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
        val layout: Int = R.layout.store_item_book_6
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

        // The subtitle goes to the category view, so a layout without that id skips it entirely.
        if (holder.categoryView != null) {
            holder.categoryView.text = buildSubtitle(book)
        }

    }

    /**
     * Builds the subtitle from the book's fields according to spanCount. Values 1 to 3 lead with
     * the category, 4 to 6 with the score, and 7 with the author. Any other value returns an empty
     * builder. Counts are turned into strings and passed through NumberFormatUtils.formatCount
     * before their label is appended.
     */
    fun buildSubtitle(book: BookBean): SpannableStringBuilder {
        val content = SpannableStringBuilder()

        when (spanCount) {
            1 -> {
                content.append(book.category)
                content.append(" · ${book.update_status}")
            }
            2 -> {
                val score = "${book.score}分"
                content.append(book.category)
                content.append(" · ${book.update_status} · ")
                content.append(score)
                // The span runs from the first occurrence of the score text to the end. For
                // category Fantasy, status Ongoing and score 9.1, the text is "Fantasy · Ongoing ·
                // 9.1分", and only "9.1分" gets the color.
                val colorSpan = ForegroundColorSpan(Color.parseColor("#EC3440"))
                content.setSpan(
                    colorSpan,
                    content.toString().indexOf(score),
                    content.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            3 -> {
                content.append(book.category)
                content.append(" · ${book.update_status} · ")
                content.append(NumberFormatUtils.formatCount(book.total_views.toString()) + "人气")
            }
            // Case 4 counts current_views, while cases 3 and 5 count total_views.
            4 -> {
                content.append("${book.score}分")
                content.append(" | ${book.update_status} · ")
                content.append(NumberFormatUtils.formatCount(book.current_views.toString()) + "人在读")

            }
            5 -> {
                content.append("${book.score}分")
                content.append(" | ${book.update_status} · ")
                content.append(NumberFormatUtils.formatCount(book.total_views.toString()) + "人气")
            }
            6 -> {
                content.append("${book.score}分")
                content.append(" | ${book.update_status} · ")
                content.append("${book.comment_count}条评论")
            }
            7 -> {
                content.append(book.book_author)
                content.append(" | ${book.update_status} · ")
                content.append(NumberFormatUtils.formatCount(book.total_words.toString()) + "字")
            }
        }

        return content
    }


    /**
     * Every row returns one fixed view type, so all rows share the same holder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 6
    }
}
