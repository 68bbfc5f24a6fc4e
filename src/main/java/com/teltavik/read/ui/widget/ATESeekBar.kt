/*
 * Tints the progress and the thumb with the theme accent colour when the view is built. The layout
 * editor preview skips this, because isInEditMode is true there.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.theme.color.store.Theme

/** A SeekBar tinted with the accent colour. */
class ATESeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    init {
        if (!isInEditMode) {
            val tint = ColorStateList.valueOf(Theme.accentColor(context))
            progressTintList = tint
            thumbTintList = tint
        }
    }
}
