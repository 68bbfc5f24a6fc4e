package com.teltavik.read.utils.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The owner's view model of that class, made on first use. */
fun <VM : ViewModel> ViewModelStoreOwner.getViewModel(type: Class<VM>): VM = ViewModelProvider(this)[type]
