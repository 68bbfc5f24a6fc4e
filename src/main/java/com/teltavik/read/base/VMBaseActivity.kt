package com.teltavik.read.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.teltavik.read.utils.ext.getViewModel
import java.lang.reflect.ParameterizedType

/** An activity with a view model: by default the one its second type argument names. */
abstract class VMBaseActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity<VB>() {

    open val viewModel: VM by lazy { getViewModel(typeArgument(javaClass, 1)) }
}

@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(type: Class<*>, index: Int): Class<T> {
    var current: Class<*> = type
    while (current.genericSuperclass !is ParameterizedType) current = current.superclass
    return (current.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>
}
