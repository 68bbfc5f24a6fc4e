/*
 * An AppCompatEditText that tints itself with the theme's accent colour when created, except in
 * the layout editor preview.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.theme.color.store.Theme
import com.teltavik.read.lib.ATH

class EditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    init {
        if (!isInEditMode) {
            val accentColor = Theme.accentColor(context)
            ATH.setTint(this, accentColor)
        }
    }

}
