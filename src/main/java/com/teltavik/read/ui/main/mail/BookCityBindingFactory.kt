/*
 * Binds a fragment's existing root view to the book-city layout binding; requireView throws if no
 * view exists.
 */
package com.teltavik.read.ui.main.mail

import androidx.fragment.app.Fragment

import com.teltavik.read.databinding.FragmentCityBinding

/**
 * binding工厂类
 */
class BookCityBindingFactory : (Fragment) -> FragmentCityBinding {
    override fun invoke(obj: Fragment): FragmentCityBinding {
        return FragmentCityBinding.bind(obj.requireView())
    }
}
