/*
 * Draws each CommenFilter as a label chip showing its name, styled as selected (white text on the
 * red label background) when the name equals selectedName and as unselected (grey text on the
 * white label background) otherwise. convert reads selectedName only while binding a row, so rows
 * already on screen keep their old style until they are bound again.
 */
package com.teltavik.read.ui.search.pop

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemScreenWordBinding
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R

class ScreenStatusAdapter : BaseBindingAdapter<CommenFilter, ItemScreenWordBinding>() {
    /**
     * Highlighted entry, matched by exact string equality, so every item sharing that name is
     * shown as selected.
     */
    var selectedName = ""

    override fun convert(holder: VBViewHolder<ItemScreenWordBinding>, item: CommenFilter) {
        val binding = holder.binding
        binding.textView.text = item.name
        // Both branches set colour and background because recycled views would otherwise keep the
        // style of the row they last showed.
        if (selectedName == item.name) {
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.common_label_bg_red))
        } else {
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color._999999))
            binding.textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.common_label_bg_white))
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemScreenWordBinding {
        return ItemScreenWordBinding.inflate(inflater, parent, false)
    }
}
