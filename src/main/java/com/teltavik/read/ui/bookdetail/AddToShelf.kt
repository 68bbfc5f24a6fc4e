package com.teltavik.read.ui.bookdetail

import android.graphics.Color
import com.blankj.utilcode.util.ToastUtils

/**
 * Marks the book as being on the shelf once it has been added.
 */
class AddToShelf(private val activity: BookDetailActivity) : () -> Unit {

    /**
     * Only shows a toast and greys out the join button; no shelf data is changed here.
     */
    override fun invoke() {
        ToastUtils.showShort("加入书架成功")
        activity.binding.joinText.text = "已在书架"
        activity.binding.joinText.setTextColor(Color.parseColor("#999999"))
    }
}
