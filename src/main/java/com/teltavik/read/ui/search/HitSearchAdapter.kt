/*
 * Lists search suggestions, showing each book name with the current keyword coloured and the
 * author below it, and reports a tapped row through onPick. The keyword is read each time a row is
 * bound, so updateKeyword only affects rows bound afterwards. Rows already on screen keep their
 * old highlight until they are bound again.
 */
package com.teltavik.read.ui.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemSearchHitBinding
import com.solbeno.network.model.SearchBean
import com.reader.ppxs.free.R

class HitSearchAdapter : BaseBindingAdapter<SearchBean, ItemSearchHitBinding>() {

    /**
     * Empty by default; an empty keyword matches at index 0 with zero length, so no character is
     * coloured.
     */
    var keyword: String = ""

    /** 点选联想词：按它搜索 */
    var onPick: ((SearchBean) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSearchHitBinding {
        return ItemSearchHitBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: VBViewHolder<ItemSearchHitBinding>,
        item: SearchBean
    ) {
        val binding = holder.binding

        item.name?.let {

            highlightKeyword(binding.bookNameText, it)


        }
        binding.authorText.text = "作者：" + item.author
        // The listener is set on every bind, so it captures the current item rather than the one
        // from an earlier use of the row.
        binding.containerLayout.setOnClickListener {
            onPick?.invoke(item)
        }
    }

    fun updateKeyword(content: String) {
        keyword = content
    }

    /**
     * Only the first match is coloured, and the match is case-sensitive. For keyword ab in xabab,
     * indices 1 up to 3 (exclusive) get colorPrimary.
     */
    fun highlightKeyword(textView: TextView?, bookName: String) {
        // 查找关键词并给其设置颜色
        if (bookName.contains(keyword)) {
            val startIndex = bookName.indexOf(keyword)
            val endIndex = startIndex + keyword.length
            val spannableString = SpannableString(bookName)
            val color = ForegroundColorSpan(
                context.resources.getColor(
                    R.color.colorPrimary
                )
            )
            spannableString.setSpan(color, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView?.setText(spannableString)
        }else{
            textView?.setText(bookName)
        }
    }

}
