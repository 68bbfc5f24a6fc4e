// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only what this app calls.
@file:JvmName("Sdk27PropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

/** The text colour of a TextView as a plain colour int. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** The background of a View as a plain colour int (0 when it is not a plain colour). */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)
