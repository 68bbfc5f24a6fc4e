/*
 * Calls the owner producer each time and returns that owner's view model store, so the owner is
 * resolved lazily.
 */
package com.teltavik.read.ui.main.bookshelf

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().getViewModelStore()
    }
}
