/*
 * A hidden overlay that is shown with runMenuIn and hidden with runMenuOut. Each time runMenuIn
 * runs it refills the chapter title and book name from ReadBook. The chapter buttons call ReadBook
 * directly, while back, catalogue and settings go through the host's CallBack, so a null callBack
 * makes those taps do nothing. A tap on the background or on the layout itself only hides the
 * menu.
 */
package com.teltavik.read.ui.read

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.read.service.help.ReadBook
import com.teltavik.read.databinding.ViewReadMenuBinding

/** The menu over the page, shown by a tap in the middle: back, chapter before/after, table of contents, more settings. */
class ReadMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewReadMenuBinding.inflate(LayoutInflater.from(context), this, true)
    var callBack: CallBack? = null

    init {
        isVisible = false
        setOnClickListener { runMenuOut() }
        binding.vwMenuBg.setOnClickListener { runMenuOut() }
        binding.back.setOnClickListener { callBack?.onClickBack() }
        binding.ivBack.setOnClickListener { callBack?.onClickBack() }
        binding.tvPre.setOnClickListener { ReadBook.moveToPrevChapter() }
        binding.tvNext.setOnClickListener { ReadBook.moveToNextChapter() }
        binding.llCatalog.setOnClickListener {
            // The menu is hidden before the host is called, so it is already gone when the chapter
            // list opens.
            runMenuOut()
            callBack?.openChapterList()
        }
        binding.llSetting.setOnClickListener {
            runMenuOut()
            callBack?.showMoreSetting()
        }
    }

    fun runMenuIn() {
        // With no current chapter or book, the ?. gives null and the TextView shows no text.
        binding.tvChapterName.text = ReadBook.curTextChapter?.title
        binding.title.text = ReadBook.book?.name
        isVisible = true
    }

    fun runMenuOut() {
        isVisible = false
    }

    interface CallBack {
        fun onClickBack()
        fun openChapterList()
        fun showMoreSetting()
    }
}
