/*
 * Base for activities that build their screen from a view binding and run coroutines on the main
 * thread. onCreate sets the binding's root as content, makes the status bar transparent, calls the
 * subclass's onActivityCreated, and only then calls observeLiveBus, so observers are registered
 * after setup. One loading dialog is created on first use and reused; onDestroy dismisses it and
 * cancels every coroutine started in the activity's own scope.
 */
package com.teltavik.read.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** An activity showing its view binding; the screen's setup goes in onActivityCreated. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    val binding: VB by lazy { getViewBinding() }

    private var loadingDialog: Dialog? = null

    abstract fun getViewBinding(): VB

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initStatusBar()
        onActivityCreated(savedInstanceState)
        observeLiveBus()
    }

    open fun initStatusBar() {
        setupSystemBar()
    }

    fun setupSystemBar() {
        window.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    open fun observeLiveBus() {
    }

    fun showLoadingDialog() {
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }.also { loadingDialog = it }
        // Skips showing once the activity is finishing, because showing a dialog on a finishing
        // activity can fail with a window error.
        if (!isFinishing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        // Cancels the MainScope, stopping every coroutine launched with this activity as its
        // scope.
        cancel()
        super.onDestroy()
    }
}
