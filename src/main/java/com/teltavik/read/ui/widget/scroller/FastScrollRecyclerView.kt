package com.teltavik.read.ui.widget.scroller

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The chapter lists' RecyclerView, with a vertical scroll bar that can be dragged. */
class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        isVerticalScrollBarEnabled = true
        isScrollbarFadingEnabled = true
    }
}
