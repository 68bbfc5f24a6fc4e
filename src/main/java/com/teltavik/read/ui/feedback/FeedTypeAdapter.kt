/*
 * Lists feedback categories, binding each item's name and an icon chosen by whether its layout
 * position equals selectedPosition.
 */
package com.teltavik.read.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemFeedtypeBinding
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R
import com.chad.library.adapter.base.module.LoadMoreModule

class FeedTypeAdapter :
    BaseBindingAdapter<CommenFilter, ItemFeedtypeBinding>(), LoadMoreModule {

    /**
     * Starts at 0, so the first row shows as selected until the caller sets another position.
     */
    private var selectedPosition = 0

    override fun convert(holder: VBViewHolder<ItemFeedtypeBinding>, item: CommenFilter) {
        holder.binding.name.text = item.name
        if (holder.layoutPosition == selectedPosition) {
            holder.binding.avatar.setImageResource(R.drawable.ic_feedtype_sel)
        } else {
            holder.binding.avatar.setImageResource(R.drawable.ic_feedtype_unsel)
        }
    }

    /**
     * Only stores the index; rows already bound keep their old icon until they are bound again.
     */
    fun setSelectedPosition(l: Int) {
        selectedPosition = l
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemFeedtypeBinding {
        return ItemFeedtypeBinding.inflate(inflater, parent, false)
    }
}
