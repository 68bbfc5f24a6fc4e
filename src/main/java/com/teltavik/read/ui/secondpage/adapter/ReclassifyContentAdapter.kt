/*
 * Shows book cards in one column inside a vlayout DelegateAdapter, or a single empty-state card
 * when there are no books. setBooks replaces the list and refreshes everything. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree: type 1 is a book row and
 * type 2 is the empty row. Only type 1 receives data and a click handler, which reports the book
 * id through clickListener. buildDetailText composes a card's detail line in one of seven formats.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.read.utils.ImageLoader
import app.util.NumberFormatUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.csdn.roundview.RoundImageView
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R

class ReclassifyContentAdapter : DelegateAdapter.Adapter<ReclassifyContentAdapter.ReclassifyHolder>() {
    private var books: MutableList<BookBean> = mutableListOf()
    var clickListener: ItemClickListener? = null

    /**
     * Items sit in one column with a 10dp margin on the left and on the right.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setMarginLeft(SizeUtils.dp2px(10f))
            setMarginRight(SizeUtils.dp2px(10f))
        }
    }

    /**
     * Picks one of seven layouts for the detail line, and any other type returns an empty builder.
     * Types 1 to 3 start with the category, types 4 to 6 with the score, and type 7 with the
     * author. Fields are joined with ' · ' or ' | '.
     */
    fun buildDetailText(bean: BookBean, type: Int): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        when (type) {
            1 -> {
                stringBuilder.append(bean.category)
                stringBuilder.append(" · " + bean.update_status)
            }

            2 -> {
                val score = "${bean.score}分"
                stringBuilder.append(bean.category)
                stringBuilder.append(" · " + bean.update_status + " · ")
                stringBuilder.append(score)
                // Colours only the score suffix. For category A, status B and score 9.1 the text
                // is 'A · B · 9.1分', and the span runs from where '9.1分' is first found up to the
                // end.
                stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#EC3440")), stringBuilder.toString().indexOf(score), stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            3 -> {
                stringBuilder.append(bean.category)
                stringBuilder.append(" · " + bean.update_status + " · ")
                stringBuilder.append(NumberFormatUtils.format(bean.total_views.toString()) + "人气")
            }

            4 -> {
                stringBuilder.append("${bean.score}分")
                stringBuilder.append(" | " + bean.update_status + " · ")
                stringBuilder.append(NumberFormatUtils.format(bean.current_views.toString()) + "人在读")
            }

            5 -> {
                stringBuilder.append("${bean.score}分")
                stringBuilder.append(" | " + bean.update_status + " · ")
                stringBuilder.append(NumberFormatUtils.format(bean.total_views.toString()) + "人气")
            }

            6 -> {
                stringBuilder.append("${bean.score}分")
                stringBuilder.append(" | " + bean.update_status + " · ")
                stringBuilder.append("${bean.comment_count}条评论")
            }

            7 -> {
                stringBuilder.append(bean.book_author)
                stringBuilder.append(" | " + bean.update_status + " · ")
                stringBuilder.append(NumberFormatUtils.format(bean.total_words.toString()) + "字")
            }
        }
        return stringBuilder
    }

    override fun onBindViewHolder(holder: ReclassifyHolder, position: Int) {
        // Type 2 is the empty card, which has nothing to bind.
        if (holder.itemViewType == 1) {
            val bean = books[position]
            ImageLoader.load(holder.coverView, bean.cover)
            // The non-null assertions rely on item_book_common having these ids. The holder fields
            // are nullable because the same holder class also wraps layout_empty_common.
            holder.nameView!!.text = bean.name
            holder.descriptionView!!.text = bean.description
            // Format 7 gives 'author | status · <formatted word count>字'.
            holder.authorView!!.text = buildDetailText(bean, 7)
            holder.scoreView!!.text = "${bean.score}分"
            // The listener is read when the click happens, so setting it after binding still takes
            // effect. The Long book_id is passed on as an Int.
            holder.itemView.setOnClickListener { clickListener?.onItemClick(bean.book_id.toInt()) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReclassifyHolder {
        // View type 1 inflates a book card, and any other type inflates the empty-state layout.
        val layout = if (viewType == 1) R.layout.item_book_common else R.layout.layout_empty_common
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ReclassifyHolder(view)
    }

    // Without books a single empty-state item is shown.
    override fun getItemCount(): Int = if (books.size >= 1) books.size else 1

    /**
     * Matches getItemCount: every position is type 1 while books exist, and the lone placeholder
     * is type 2.
     */
    override fun getItemViewType(position: Int): Int = if (books.size >= 1) 1 else 2

    override fun getItemId(position: Int): Long = if (books.size >= 1) books[position].book_id else 306783379L

    fun setBooks(list: List<BookBean>) {
        // toMutableList makes a new list, so later changes to the caller's list reach the adapter
        // only through another setBooks call.
        books = list.toMutableList()
        notifyDataSetChanged()
    }

    fun setClick(l: ItemClickListener) {
        clickListener = l
    }

    fun interface ItemClickListener {
        fun onItemClick(bookId: Int)
    }

    inner class ReclassifyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: RoundImageView? = view.findViewById(R.id.iv_cover)
        val nameView: TextView? = view.findViewById(R.id.tv_book_name)
        val descriptionView: TextView? = view.findViewById(R.id.tv_book_description)
        val scoreView: TextView? = view.findViewById(R.id.tv_sroce)
        val authorView: TextView? = view.findViewById(R.id.tv_book_author)
    }
}
