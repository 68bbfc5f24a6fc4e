package com.teltavik.read.ui.read.page

import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.solbeno.network.db.entity.BookChapter

/** A chapter's text laid out in pages: each page is a run of whole lines that fits the page height. */
class TextChapter(val chapter: BookChapter, val content: String) {
    val position: Int get() = chapter.chapterIndex
    val title: String get() = chapter.name
    val chapterId: Int get() = chapter.chapter_id.toInt()

    private var layout: StaticLayout? = null
    private var layoutHeight = 0
    private val pageLines = arrayListOf(0)

    val pageSize: Int get() = pageLines.size

    /** Lays the title and the paragraphs out for pages of that size (again only when the size or text size changed). */
    @Suppress("DEPRECATION")
    fun layout(paint: TextPaint, width: Int, height: Int) {
        val old = layout
        if (old != null && old.width == width && layoutHeight == height && old.paint.textSize == paint.textSize && old.paint.color == paint.color) return
        val text = SpannableStringBuilder(title)
        text.setSpan(RelativeSizeSpan(1.3f), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append("\n\n")
        text.append(content.lines().filter { it.isNotBlank() }.joinToString("\n") { "\u3000\u3000" + it.trim() })
        val l = StaticLayout(text, TextPaint(paint), width.coerceAtLeast(1), Layout.Alignment.ALIGN_NORMAL, 1.4f, 0f, false)
        pageLines.clear()
        pageLines.add(0)
        var top = 0
        for (line in 0 until l.lineCount) {
            if (l.getLineBottom(line) - top > height && line > pageLines.last()) {
                pageLines.add(line)
                top = l.getLineTop(line)
            }
        }
        layout = l
        layoutHeight = height
    }

    /** The text position of the page's first character. */
    fun pageStart(pageIndex: Int): Int {
        val l = layout ?: return 0
        return l.getLineStart(pageLines[pageIndex.coerceIn(0, pageSize - 1)])
    }

    /** The page holding that text position. */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        val l = layout ?: return 0
        return pageLines.indexOfLast { l.getLineStart(it) <= charIndex }.coerceAtLeast(0)
    }

    /** Draws the page's lines from the canvas's origin. */
    fun draw(canvas: Canvas, pageIndex: Int) {
        val l = layout ?: return
        val page = pageIndex.coerceIn(0, pageSize - 1)
        val top = l.getLineTop(pageLines[page])
        val bottom = if (page + 1 < pageSize) l.getLineTop(pageLines[page + 1]) else l.height
        canvas.save()
        canvas.clipRect(0, 0, l.width, bottom - top)
        canvas.translate(0f, -top.toFloat())
        l.draw(canvas)
        canvas.restore()
    }
}
