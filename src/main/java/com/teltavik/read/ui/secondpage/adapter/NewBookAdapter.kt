package com.teltavik.read.ui.secondpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.reader.core.util.ImageLoader
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemNewBookBinding
import com.solbeno.network.db.entity.BookBean
import e.g.a.a.a.i.d_2

class NewBookAdapter : BaseBindingAdapter<BookBean, ItemNewBookBinding>(), d_2 {
    override fun convert(holder: VBViewHolder<ItemNewBookBinding>, bean: BookBean) {
        val binding = holder.binding
        ImageLoader.load(binding.cover, bean.cover)
        binding.name.text = bean.name
        binding.intro.text = bean.description
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemNewBookBinding {
        return ItemNewBookBinding.inflate(layoutInflater, parent, false)
    }
}
