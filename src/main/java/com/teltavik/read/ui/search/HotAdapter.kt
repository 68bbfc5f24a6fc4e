/*
 * Shows the hot search list with a rank number beside each name, giving the first three ranks
 * their own backgrounds.
 */
package com.teltavik.read.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemSearchHotBinding
import com.solbeno.network.model.SearchBean
import com.reader.ppxs.free.R

class HotAdapter : BaseBindingAdapter<SearchBean, ItemSearchHotBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSearchHotBinding {
        return ItemSearchHotBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: VBViewHolder<ItemSearchHotBinding>,
        item: SearchBean
    ) {
        // Adapter positions start at zero, so adding one gives the shown rank. Position 0 shows 1
        // with bg_heaticon1; position 5 shows 6 with the default bg_heaticon.
        val position = holder.position+1
        val binding = holder.binding
        binding.searchText.text = item.name
        // Every branch sets a background, so a reused row never keeps a top-three badge from its
        // earlier position.
        when(position) {
            1-> binding.heatText.setBackgroundResource(R.drawable.bg_heaticon1)
            2-> binding.heatText.setBackgroundResource(R.drawable.bg_heaticon2)
            3-> binding.heatText.setBackgroundResource(R.drawable.bg_heaticon3)
            else-> binding.heatText.setBackgroundResource(R.drawable.bg_heaticon)
        }
        binding.heatText.text = "$position"
    }
}
