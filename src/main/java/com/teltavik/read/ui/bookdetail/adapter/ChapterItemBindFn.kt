/*
 * Binds an inflated chapter item view to its generated view binding, used for type 5 holders.
 */
package com.teltavik.read.ui.bookdetail.adapter

import android.view.View
import com.teltavik.read.databinding.DetailChapterItemBinding

object ChapterItemBindFn : (View) -> DetailChapterItemBinding {
    override fun invoke(view: View) = DetailChapterItemBinding.bind(view)
}
