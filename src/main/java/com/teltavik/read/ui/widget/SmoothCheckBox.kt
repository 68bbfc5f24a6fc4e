/*
 * Tints the check box button with the theme accent colour when the view is built, except in the
 * layout editor preview.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.theme.color.store.Theme

/** A check box tinted with the accent colour. */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    init {
        if (!isInEditMode) {
            buttonTintList = ColorStateList.valueOf(Theme.accentColor(context))
        }
    }
}
