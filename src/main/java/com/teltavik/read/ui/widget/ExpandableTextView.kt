/*
 * A TextView that starts folded to COLLAPSED_LINES lines with an end ellipsis. toggle flips
 * isExpanded, changes maxLines to match, and then reports the new state to the listener.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text folded to [COLLAPSED_LINES] lines; [toggle] expands or folds it and tells the toggle listener. */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var isExpanded = false
        private set
    private var toggleListener: ((Boolean) -> Unit)? = null

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setToggleListener(listener: (expanded: Boolean) -> Unit) {
        toggleListener = listener
    }

    fun toggle() {
        isExpanded = !isExpanded
        // Int.MAX_VALUE lifts the line limit. ellipsize stays END, so the ellipsis appears only
        // when folded text overflows.
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
        toggleListener?.invoke(isExpanded)
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
