/*
 * Binds BookBean items to ItemNewBookBinding rows: createBinding inflates each row, and convert
 * fills it with the book's cover image, name and description. Implementing LoadMoreModule marks
 * the adapter for the list library's load-more support.
 */
package com.teltavik.read.ui.secondpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemNewBookBinding
import com.solbeno.network.db.entity.BookBean
import com.chad.library.adapter.base.module.LoadMoreModule

class NewBookAdapter : BaseBindingAdapter<BookBean, ItemNewBookBinding>(), LoadMoreModule {
    override fun convert(holder: VBViewHolder<ItemNewBookBinding>, bean: BookBean) {
        val binding = holder.binding
        ImageLoader.load(binding.cover, bean.cover)
        binding.name.text = bean.name
        binding.intro.text = bean.description
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemNewBookBinding {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return ItemNewBookBinding.inflate(layoutInflater, parent, false)
    }
}
