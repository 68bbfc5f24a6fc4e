/*
 * Builds a title bar entirely in code: a back icon at the start, a centred bold title, a
 * right-hand text action that stays hidden until used, and a bottom line. Callers change it only
 * through the setters, which reach the private child views; getContentView exposes the title
 * TextView. The left and right listeners wrap plain lambdas into click listeners.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils

/** A screen's title row: back arrow on the left, centred title, optional text action on the right, bottom line. */
open class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val backView = ImageView(context)
    private val titleText = TextView(context)
    private val rightText = TextView(context)
    private val lineView = View(context)

    init {
        minimumHeight = SizeUtils.dp2px(48f)
        val pad = SizeUtils.dp2px(12f)
        backView.setPadding(pad, pad, pad, pad)
        // The back icon comes from the theme's homeAsUpIndicator, and the TypedArray is recycled
        // straight after it is read.
        val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
        backView.setImageDrawable(ta.getDrawable(0))
        ta.recycle()
        backView.contentDescription = "back"
        // The back icon gets a 48dp-wide touch area at the start edge, as tall as the bar.
        addView(backView, LayoutParams(SizeUtils.dp2px(48f), LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleText.setTextColor(Color.parseColor("#333333"))
        titleText.typeface = Typeface.DEFAULT_BOLD
        titleText.maxLines = 1
        titleText.gravity = Gravity.CENTER
        val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // The 56dp margins on both sides keep a long title clear of the 48dp back icon and of the
        // right action, while it stays centred.
        titleParams.marginStart = SizeUtils.dp2px(56f)
        titleParams.marginEnd = SizeUtils.dp2px(56f)
        addView(titleText, titleParams)

        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightText.setTextColor(Color.parseColor("#333333"))
        rightText.gravity = Gravity.CENTER
        rightText.setPadding(pad, 0, pad, 0)
        // The right action stays hidden until setOnClickRightListener, setRightContent or
        // setRightVisible shows it.
        rightText.visibility = View.GONE
        addView(rightText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))

        lineView.setBackgroundColor(Color.parseColor("#F6F6F6"))
        // The bottom line is 1 pixel high, not 1dp.
        addView(lineView, LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM))
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    /**
     * This returns the title TextView itself, so callers can style it directly.
     */
    fun getContentView(): TextView = titleText

    fun setOnClickLeftListener(listener: () -> Unit) {
        backView.setOnClickListener { listener() }
    }

    /** Shows the right-hand action; the layouts carry no text for it, so it reads "保存" until [setRightContent]. */
    fun setOnClickRightListener(listener: () -> Unit) {
        // Text set earlier by setRightContent is kept, and a later call to setRightContent still
        // replaces the placeholder.
        if (rightText.text.isNullOrEmpty()) rightText.text = "保存"
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener { listener() }
    }

    /** Shows [content] as the right-hand action. */
    fun setRightContent(content: CharSequence?) {
        rightText.text = content
        rightText.visibility = View.VISIBLE
    }

    fun setRightTextColor(color: Int) {
        rightText.setTextColor(color)
    }

    fun setRightVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden action also stops taking taps.
        rightText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setShowLine(show: Boolean) {
        lineView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
