/*
 * A TextView styled in its constructor as a centred pill badge, with no attributes read from XML.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils

/** A small rounded red badge with white text. */
class BadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // Only horizontal padding is added; the height follows the text size.
        val pad = SizeUtils.dp2px(4f)
        setPadding(pad, 0, pad, 0)
        background = GradientDrawable().apply {
            // A 10dp corner radius rounds the ends fully when the badge is about 20dp tall.
            cornerRadius = SizeUtils.dp2px(10f).toFloat()
            setColor(Color.parseColor("#EC3440"))
        }
    }
}
