package com.teltavik.read.ui.widget.flowlayout

import android.content.Context
import android.util.AttributeSet

/**
 * The tag rows of the book detail and category filter screens. The adapter's views handle the taps:
 * the category filter marks the tapped tag checked and calls notifyDataChanged, which redraws the row.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FlowLayout(context, attrs)
