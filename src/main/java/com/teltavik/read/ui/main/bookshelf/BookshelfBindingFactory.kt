/*
 * Binds a fragment's already created root view to its bookshelf binding, as a fragment-to-binding
 * function.
 */
package com.teltavik.read.ui.main.bookshelf

import androidx.fragment.app.Fragment

import com.teltavik.read.databinding.FragmentBookShelfBinding

class BookshelfBindingFactory : (Fragment) -> FragmentBookShelfBinding {
    override fun invoke(obj: Fragment): FragmentBookShelfBinding {
        return FragmentBookShelfBinding.bind(obj.requireView())
    }
}
