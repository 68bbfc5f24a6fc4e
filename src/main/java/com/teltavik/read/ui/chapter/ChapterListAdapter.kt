/*
 * Binds BookChapter items to chapter rows and colours each name. A name is red when its
 * chapterIndex equals currentIndex, grey in night mode when the host is not in reading mode, and
 * black otherwise. The divider follows the same night-mode test. A tap resolves the row's item and
 * hands it to the host through Callback.
 */
package com.teltavik.read.ui.chapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemChapterListBinding
import com.solbeno.network.db.entity.BookChapter
import app.android.isNightMode

class ChapterListAdapter(val callback: Callback) :
    BaseBindingAdapter<BookChapter, ItemChapterListBinding>() {

    val keys = hashSetOf<String>()
    /**
     * Compared with each item's chapterIndex, not with its list position. Any assignment redraws
     * all rows so the highlight follows it.
     */
    var currentIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(
        holder: VBViewHolder<ItemChapterListBinding>,
        item: BookChapter
    ) {
        val binding = holder.binding
        when {
            // The current chapter is checked first, so its red colour wins over the night-mode
            // grey.
            currentIndex == item.chapterIndex -> {
                binding.chapterName.setTextColor(Color.parseColor("#EC3440"))
            }

            context.isNightMode() && !callback.isReadingMode() -> {
                // 夜间模式（晚上）
                binding.chapterName.setTextColor(Color.parseColor("#8E8E8E"))
            }

            else -> {
                binding.chapterName.setTextColor(Color.parseColor("#000000"))
            }
        }

        binding.divider.setBackgroundColor(
            if (context.isNightMode() && !callback.isReadingMode()) Color.parseColor(
                "#2B2B2B"
            ) else Color.parseColor("#E3E3E3")
        )
        binding.chapterName.text = item.name

        // 点击跳转到某一章
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound. The tap
            // therefore opens whatever item the row shows after the list is re-sorted.
            val anchoredItem = getItem(holder.layoutPosition)
            callback.openChapter(anchoredItem)
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemChapterListBinding {
        return ItemChapterListBinding.inflate(inflater, parent, false)
    }

    /**
     * The host supplies the tap target. Returning true from isReadingMode keeps day colours for
     * both text and divider.
     */
    interface Callback {
        fun openChapter(bookChapter: BookChapter)
        fun isReadingMode(): Boolean
    }

}
