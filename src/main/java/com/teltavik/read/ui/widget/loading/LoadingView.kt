/*
 * Forces a ProgressBar into indeterminate mode at construction, so it spins continuously whatever
 * progress is set.
 */
package com.teltavik.read.ui.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** An indeterminate loading spinner. */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }
}
