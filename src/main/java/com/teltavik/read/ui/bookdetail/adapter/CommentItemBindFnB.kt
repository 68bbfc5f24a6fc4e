package com.teltavik.read.ui.bookdetail.adapter

import android.view.View
import com.teltavik.read.databinding.DetailCommentItemBinding

object CommentItemBindFnB : (View) -> DetailCommentItemBinding {
    override fun invoke(view: View) = DetailCommentItemBinding.bind(view)
}
