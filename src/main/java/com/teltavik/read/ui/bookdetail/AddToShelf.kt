package com.teltavik.read.ui.bookdetail

import android.graphics.Color
import com.teltavik.read.utils.showToast

/**
 * Marks the book as being on the shelf once it has been added.
 */
class AddToShelf(private val activity: BookDetailActivity) : () -> Unit {

    override fun invoke() {
        showToast("加入书架成功")
        activity.binding.addBgBtn.text = "已在书架"
        activity.binding.addBgBtn.setTextColor(Color.parseColor("#999999"))
    }
}
