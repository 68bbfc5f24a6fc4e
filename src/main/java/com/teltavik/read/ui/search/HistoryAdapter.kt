/*
 * Binds each saved search history entry to a label row that shows only its key text; rows get no
 * click handling here.
 */
package com.teltavik.read.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemLabelBinding
import com.solbeno.network.db.entity.SearchHistory

class HistoryAdapter : BaseBindingAdapter<SearchHistory, ItemLabelBinding>() {

    /**
     * Inflates without attaching to the parent, leaving the list to add the row itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemLabelBinding {
        return ItemLabelBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: VBViewHolder<ItemLabelBinding>,
        item: SearchHistory
    ) {
        val binding = holder.binding
        binding.textView.text = item.bKey
    }
}
