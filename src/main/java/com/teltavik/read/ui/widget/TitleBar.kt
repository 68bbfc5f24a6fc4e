package com.teltavik.read.ui.widget

import android.content.Context
import android.util.AttributeSet

/** The title row of the arrange, chapter list, read record and theme screens; same as [TitleView]. */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TitleView(context, attrs)
