package com.teltavik.read.utils.ext

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import app.android.isNightMode
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils

/** After a page change: closes the soft keyboard a previous page may have left open. */
fun ViewPager.sync() {
    KeyboardUtils.hideSoftInput(this)
}

/** The bars' elevation when none is set: 4dp. */
fun defaultElevation(context: Context): Float = SizeUtils.dp2px(4f).toFloat()

/** The page background: white by day, near-black by night. */
fun backgroundColorOf(context: Context): Int =
    if (context.isNightMode()) Color.parseColor("#0D0C0A") else Color.WHITE
