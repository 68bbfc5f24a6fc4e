/*
 * Sets thumb and track tints from the theme accent colour when the view is built; the layout
 * editor preview keeps the default look.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.theme.color.store.Theme

/** A switch whose checked thumb and track take the accent colour. */
class ATESwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    init {
        if (!isInEditMode) {
            val accent = Theme.accentColor(context)
            // The states pair with the colours in order. Checked takes the accent, and the empty
            // set matches every other state and takes the fixed grey.
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            thumbTintList = ColorStateList(states, intArrayOf(accent, Color.parseColor("#F1F1F1")))
            trackTintList = ColorStateList(states, intArrayOf(accent, Color.parseColor("#BDBDBD")))
        }
    }
}
