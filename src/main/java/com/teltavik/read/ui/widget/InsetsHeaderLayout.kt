/*
 * A LinearLayout that, on the first window insets it receives, sets its top padding to the system
 * window top inset and keeps its other padding.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.annotation.RequiresApi

class InsetsHeaderLayout(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Keeps the padding from being set more than once; later inset changes are ignored.
     */
    private var insetsApplied = false

    constructor(context: Context) : this(context, null)

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (!insetsApplied) {
                insetsApplied = true
                val top = insets.systemWindowInsetTop
                // Replaces the top padding rather than adding to it.
                setPadding(
                    paddingLeft,
                    top,
                    paddingRight,
                    paddingBottom
                )
            }
        }
        // The insets are passed on to the superclass unchanged.
        return super.onApplyWindowInsets(insets)
    }

}
