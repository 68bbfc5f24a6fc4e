/*
 * Adapts BaseQuickAdapter to view bindings: layout id 0 is passed because rows are never inflated
 * from a resource; instead each new holder wraps the binding that the subclass's createBinding
 * returns.
 */
package com.teltavik.read.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/** A list adapter whose rows are view bindings. */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(0) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        return VBViewHolder(createBinding(LayoutInflater.from(parent.context), parent))
    }
}
