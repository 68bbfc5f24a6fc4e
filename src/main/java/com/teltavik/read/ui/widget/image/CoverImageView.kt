/*
 * Shows a cover loaded by Glide with center crop. While no drawable is present, it draws the book
 * name and author as text on a light grey background.
 */
package com.teltavik.read.ui.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** A book cover; while there is no picture it shows the book's name and author on a plain background. */
class CoverImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var name: String? = null
    private var author: String? = null
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun load(path: String?, name: String?, author: String?) {
        this.name = name
        this.author = author
        // The grey background shows behind the text until the picture arrives, and stays behind it
        // afterwards.
        setBackgroundColor(Color.parseColor("#F1F1F1"))
        // Glide.with(this) ties the request to this view, so a later load replaces the earlier
        // one.
        Glide.with(this).load(path).centerCrop().into(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Once a drawable is set, the text is skipped.
        if (drawable != null) return
        name?.let {
            // Text sizes follow the view width. For example, a 240px-wide cover draws the name at
            // 30px, centred at 40% of the height, and the author at about 21.8px at 60%. Each
            // string is drawn as one unwrapped line.
            textPaint.textSize = width / 8f
            canvas.drawText(it, width / 2f, height * 0.4f, textPaint)
        }
        author?.let {
            textPaint.textSize = width / 11f
            canvas.drawText(it, width / 2f, height * 0.6f, textPaint)
        }
    }
}
