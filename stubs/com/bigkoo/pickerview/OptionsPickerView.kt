// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only what this app calls.
package com.bigkoo.pickerview

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

/** A one-column options picker shown as Android's own list dialog. */
class OptionsPickerView private constructor(private val builder: Builder) {

    fun interface OnOptionsSelectListener {
        fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?)
    }

    class Builder(internal val context: Context, internal val listener: OnOptionsSelectListener) {
        internal var titleText: String? = null
        internal var cancelColor: Int? = null

        fun setTitleText(text: String?) = apply { titleText = text }
        fun setCancelColor(color: Int) = apply { cancelColor = color }

        // A tap on an item picks it, so there is no submit button; the system list draws its own text.
        fun setSubmitColor(color: Int) = this
        fun setSubCalSize(size: Int) = this
        fun setTitleSize(size: Int) = this
        fun setTitleColor(color: Int) = this

        fun build() = OptionsPickerView(this)
    }

    private var items: List<*> = emptyList<Any>()

    fun setPicker(optionsItems: List<*>) {
        items = optionsItems
    }

    fun show() {
        val labels = items.map { it.toString() }.toTypedArray()
        // The listener always gets null for v here, unlike the library, which passes the view that
        // was clicked.
        val dialog = AlertDialog.Builder(builder.context)
            .setTitle(builder.titleText)
            .setItems(labels) { _, which -> builder.listener.onOptionsSelect(which, 0, 0, null) }
            .setNegativeButton("取消", null)
            .show()
        builder.cancelColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
    }
}
