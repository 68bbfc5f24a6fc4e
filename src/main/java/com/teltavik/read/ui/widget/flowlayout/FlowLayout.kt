/*
 * Arranges children in rows, placing each one to the right of the previous until the next would
 * pass the width inside the padding, and then starting a new row. Setting an adapter attaches it
 * and rebuilds the children from it. onMeasure and onLayout each repeat the same wrapping walk, so
 * a change to the wrapping rule in one must be made in the other.
 */
package com.teltavik.read.ui.widget.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays children out left to right, wrapping to new lines; shows at most min([maxLines], [minLines]) lines
 * (children past them are not shown). Children come from [adapter].
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var maxLines = Int.MAX_VALUE
    var minLines = Int.MAX_VALUE

    /**
     * The old adapter is detached first, so its later notifyDataChanged calls no longer rebuild
     * this layout.
     */
    var adapter: FlowLayoutAdapter<*>? = null
        set(value) {
            field?.attach(null)
            field = value
            value?.attach(this)
            refresh()
        }

    /** Rebuilds the children from the adapter and lays them out again. */
    fun refresh() {
        removeAllViews()
        // With no adapter, the children are only cleared.
        val adapter = adapter ?: return requestLayout()
        for (i in 0 until adapter.getCount()) {
            addView(viewOf(adapter, i))
        }
        requestLayout()
    }

    private fun <T> viewOf(adapter: FlowLayoutAdapter<T>, position: Int): View =
        adapter.getView(this, position, adapter.getItem(position))

    private fun lineLimit() = minOf(maxLines, minLines)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // When the width is UNSPECIFIED, the available width is unbounded, so every child stays on
        // one line.
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lines = 0
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var maxWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (lines == 0 || lineWidth + w > available) {
                if (lines == lineLimit()) break
                height += lineHeight
                lines++
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
            maxWidth = maxOf(maxWidth, lineWidth)
        }
        // The last open line's height is added here, because the loop adds a line's height only
        // when the next line begins.
        height += lineHeight
        // Under EXACTLY the given width is kept; otherwise the widest line plus padding is used,
        // which resolveSize then caps under AT_MOST.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else maxWidth + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = r - l - paddingLeft - paddingRight
        var lines = 0
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        // Once a child hits the line limit, every later child is also hidden, even one narrow
        // enough to fit.
        var full = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (full) {
                // Children past the limit get an empty 0×0 frame, so they take no space and draw
                // nothing.
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (lines == 0 || x - paddingLeft + w > available) {
                if (lines == lineLimit()) {
                    full = true
                    child.layout(0, 0, 0, 0)
                    continue
                }
                // The first line starts at paddingTop; y moves down by the previous line's height
                // only when a later line opens.
                if (lines > 0) y += lineHeight
                lines++
                x = paddingLeft
                lineHeight = 0
            }
            // The child sits inside its slot offset by its left and top margins, while x advances
            // by the full width including both margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    /**
     * Measuring and layout cast every child's params to MarginLayoutParams. These overrides, with
     * checkLayoutParams, make addView convert any other params first.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
