/*
 * Lists CommenFilter entries by name in the combined-filter row layout and marks the one whose
 * name equals selectedName by colouring its text with the primary colour, leaving all others
 * black. Only the text colour changes; the background is left as the layout defines it.
 */
package com.teltavik.read.ui.search.pop

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemSearchZhsxBinding
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R

class ZhitemAdapter : BaseBindingAdapter<CommenFilter, ItemSearchZhsxBinding>() {
    /**
     * Selection is by name equality, read each time a row is bound.
     */
    var selectedName = ""

    override fun convert(holder: VBViewHolder<ItemSearchZhsxBinding>, item: CommenFilter) {
        val binding = holder.binding
        binding.nameText.text = item.name
        // Both branches set the colour so a recycled row loses a previous highlight.
        if (selectedName == item.name) {
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSearchZhsxBinding {
        return ItemSearchZhsxBinding.inflate(inflater, parent, false)
    }
}
