package com.teltavik.read.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import com.teltavik.read.utils.ext.getViewModel

/** A fragment with a view model; onLazyLoad runs when it is first shown, onVisible each time. */
abstract class VMBaseFragment<VM : ViewModel>(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    open val viewModel: VM by lazy { getViewModel(typeArgument(javaClass, 0)) }

    private var loaded = false
    private var loadingEnabled = true

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
        onVisible()
    }

    open fun onLazyLoad() {
    }

    open fun onVisible() {
    }

    open fun observeEvents() {
    }

    /** Shows the host activity's loading dialog, when loading is enabled. */
    fun showLoading() {
        if (loadingEnabled) (activity as? BaseActivity<*>)?.showLoadingDialog()
    }

    fun hideLoading() {
        (activity as? BaseActivity<*>)?.dismissLoadingDialog()
    }

    fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
    }
}
