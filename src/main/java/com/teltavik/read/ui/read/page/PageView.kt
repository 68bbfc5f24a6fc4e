/*
 * Draws one page of ReadBook.curTextChapter and turns pages by tap or horizontal swipe. upContent
 * lays the chapter out again and maps ReadBook.durChapterPos to a page index; it runs again on
 * every size change because layout needs a non-zero size. A turn inside the chapter goes through
 * upPage, which writes the page's start position back to ReadBook and saves it. A turn past either
 * end hands off to ReadBook's chapter moves. pageIndex is the only page state held here, and
 * onDraw reads it.
 */
package com.teltavik.read.ui.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.read.service.help.ReadBook
import com.blankj.utilcode.util.SizeUtils
import com.teltavik.read.help.ReadBookConfig
import kotlin.math.abs

/**
 * Shows a page of ReadBook's current chapter. A tap on the left third turns back, on the right third forward
 * (anywhere but the middle forward when ReadBookConfig.isClickAllNext), in the middle shows the menu; a swipe turns too.
 */
class PageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = SizeUtils.sp2px(18f).toFloat()
    }
    private val padding = SizeUtils.dp2px(16f)
    private val bottomSpace = SizeUtils.dp2px(24f)
    /**
     * This is the system touch slop in pixels. A tap must stay under it on both axes, and a swipe
     * must go past three times it.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    var pageIndex = 0
        private set

    /** The current chapter or message changed: lays the chapter out and shows the page of the saved position. */
    fun upContent() {
        val textChapter = ReadBook.curTextChapter
        // A chapter that cannot be laid out yet, because the view is unmeasured, falls back to
        // page 0.
        pageIndex = if (textChapter != null && layoutChapter(textChapter)) {
            textChapter.getPageIndexByCharIndex(ReadBook.durChapterPos)
        } else 0
        invalidate()
        ReadBook.callBack?.upPageInfo()
    }

    private fun layoutChapter(textChapter: TextChapter): Boolean {
        // Before the first measure the size is 0, so layout is skipped; onSizeChanged calls
        // upContent again once a size exists.
        if (width == 0 || height == 0) return false
        paint.color = ReadBookConfig.textColor
        // The text area leaves out padding on all sides and bottomSpace below. For example, with
        // padding 48 px and bottomSpace 72 px, a 1080x1920 view gives 984 by 1752.
        textChapter.layout(paint, width - padding * 2, height - padding * 2 - bottomSpace)
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        upContent()
    }

    fun moveToNext() {
        val textChapter = ReadBook.curTextChapter ?: return
        // The last page is pageSize - 1; past it, the next chapter is requested instead.
        if (pageIndex < textChapter.pageSize - 1) {
            upPage(textChapter, pageIndex + 1)
        } else {
            ReadBook.moveToNextChapter()
        }
    }

    fun moveToPrev() {
        val textChapter = ReadBook.curTextChapter ?: return
        if (pageIndex > 0) {
            upPage(textChapter, pageIndex - 1)
        } else {
            ReadBook.moveToPrevChapter()
        }
    }

    private fun upPage(textChapter: TextChapter, index: Int) {
        pageIndex = index
        // The page's first character is stored rather than its index, so upContent can find the
        // same place after a new layout changes the page breaks.
        ReadBook.durChapterPos = textChapter.pageStart(index)
        ReadBook.upReadTime()
        ReadBook.saveRead()
        invalidate()
        ReadBook.callBack?.upPageInfo()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(ReadBookConfig.bgColor)
        val textChapter = ReadBook.curTextChapter
        paint.color = ReadBookConfig.textColor
        // layoutChapter runs on every draw. TextChapter.layout returns early when width, height,
        // text size and colour are unchanged.
        if (textChapter == null || !layoutChapter(textChapter)) {
            // Without a laid-out chapter, ReadBook.msg is drawn, or a fixed placeholder when msg
            // is null.
            val text = ReadBook.msg ?: "加载中…"
            canvas.drawText(text, padding.toFloat(), padding + paint.textSize, paint)
            return
        }
        canvas.save()
        // TextChapter.draw paints from the canvas origin, so this translate puts the page inside
        // the padding.
        canvas.translate(padding.toFloat(), padding.toFloat())
        textChapter.draw(canvas, pageIndex)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                when {
                    // A swipe must be longer than three slops and more horizontal than vertical; a
                    // leftward swipe (dx < 0) goes forward. Moves between one and three slops, or
                    // mostly vertical ones, do nothing.
                    abs(dx) > touchSlop * 3 && abs(dx) > abs(event.y - downY) -> if (dx < 0) moveToNext() else moveToPrev()
                    abs(dx) < touchSlop && abs(event.y - downY) < touchSlop -> {
                        performClick()
                        onTap(event.x)
                    }
                }
            }
        }
        // Returning true for every event keeps this view receiving the gesture, so ACTION_UP
        // arrives after ACTION_DOWN.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun onTap(x: Float) {
        val third = width / 3f
        when {
            // The middle third, bounds included, opens the menu; with width 900 that is x from 300
            // to 600. When isClickAllNext is set, both side thirds go forward.
            x >= third && x <= third * 2 -> ReadBook.callBack?.showMenu()
            ReadBookConfig.isClickAllNext -> moveToNext()
            x < third -> moveToPrev()
            else -> moveToNext()
        }
    }
}
