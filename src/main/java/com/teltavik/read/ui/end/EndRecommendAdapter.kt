/*
 * Binds each BookBean into an item row with its cover, name, description and an author/category
 * line. Tapping the row opens BookDetailActivity for that book's book_id.
 */
package com.teltavik.read.ui.end

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemEndRecommendBinding
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.db.entity.BookBean
import com.teltavik.read.utils.ImageLoader

class EndRecommendAdapter : BaseBindingAdapter<BookBean, ItemEndRecommendBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemEndRecommendBinding {
        return ItemEndRecommendBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemEndRecommendBinding>, item: BookBean) {
        val binding = holder.binding
        ImageLoader.load(binding.cover, item.cover)
        // The bound views are accessed with safe calls, so a view missing from the inflated layout
        // is skipped instead of throwing.
        binding.name?.text=item.name
        binding.desc?.text=item.description
        // The author and category are joined with a slash; author "A" and category "B" show as
        // "A/B".
        val span=SpannableStringBuilder()
        span.append(item.book_author)
        span.append("/")
        span.append(item.category)
        binding.category?.text=span
        // The listener is set again on every bind, so a recycled holder opens the book it
        // currently shows, not the one it showed before.
        holder.itemView.setOnClickListener {
            BookDetailActivity.start(context, item.book_id,0)
        }
    }
}
