package com.teltavik.read.ui.bookdetail.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Binds the holder's row once and keeps the binding on its item view. */
internal fun <VB : ViewBinding> BaseViewHolder.withBinding(bind: (View) -> VB): BaseViewHolder {
    itemView.tag = bind(itemView)
    return this
}

/** The binding kept by [withBinding]. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> BaseViewHolder.getViewBinding(): VB = itemView.tag as VB
