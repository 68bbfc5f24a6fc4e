/*
 * Binds an inflated no-comment view to its generated view binding, used for type 6 holders.
 */
package com.teltavik.read.ui.bookdetail.adapter

import android.view.View
import com.teltavik.read.databinding.DetailCommentNodataBinding

object NoDataBindFn : (View) -> DetailCommentNodataBinding {
    override fun invoke(view: View) = DetailCommentNodataBinding.bind(view)
}
