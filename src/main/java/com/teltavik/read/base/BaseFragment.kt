package com.teltavik.read.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A fragment of a layout; its setup goes in onFragmentCreated, its first load in initData. */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()
        onFragmentCreated(view, savedInstanceState)
        observeLiveBus()
        initData()
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    open fun initStatusBar() {
    }

    open fun observeLiveBus() {
    }

    open fun initData() {
    }
}
