/*
 * A row holder that keeps its view binding and uses the binding's root as the item view.
 */
package com.teltavik.read.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
