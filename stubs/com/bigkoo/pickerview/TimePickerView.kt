// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only what this app calls.
package com.bigkoo.pickerview

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import java.util.Calendar
import java.util.Date

/** A date picker shown with Android's own DatePickerDialog. */
class TimePickerView private constructor(private val builder: Builder) {

    /**
     * Only one value exists here, unlike the library's enum, which also offers types that include
     * hours and minutes.
     */
    enum class Type { YEAR_MONTH_DAY }

    fun interface OnTimeSelectListener {
        fun onTimeSelect(date: Date, v: View?)
    }

    class Builder(internal val context: Context, internal val listener: OnTimeSelectListener) {
        internal var titleText: String? = null
        internal var submitColor: Int? = null
        internal var cancelColor: Int? = null
        internal var outSideCancelable = true
        internal var date: Calendar? = null
        internal var startDate: Calendar? = null
        internal var endDate: Calendar? = null

        /** Year, month and day is the only type this app asks for, and what the dialog shows. */
        fun setType(type: Type) = this

        fun setTitleText(text: String?) = apply { titleText = text }
        fun setSubmitColor(color: Int) = apply { submitColor = color }
        fun setCancelColor(color: Int) = apply { cancelColor = color }
        fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }
        fun setDate(date: Calendar?) = apply { this.date = date }

        fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply {
            this.startDate = startDate
            this.endDate = endDate
        }

        // The system dialog draws its own wheels: text sizes, text colours and wheel options do not apply.
        fun setSubCalSize(size: Int) = this
        fun setContentSize(size: Int) = this
        fun setTitleSize(size: Int) = this
        fun setTitleColor(color: Int) = this
        fun setTextColorCenter(color: Int) = this
        fun isCyclic(cyclic: Boolean) = this
        fun isCenterLabel(centerLabel: Boolean) = this

        fun build() = TimePickerView(this)
    }

    fun show() {
        val start = builder.date ?: Calendar.getInstance()
        val dialog = DatePickerDialog(
            builder.context,
            { _, year, month, day ->
                val picked = Calendar.getInstance()
                picked.clear()
                picked.set(year, month, day)
                builder.listener.onTimeSelect(picked.time, null)
            },
            start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)
        )
        builder.startDate?.let { dialog.datePicker.minDate = it.timeInMillis }
        builder.endDate?.let { dialog.datePicker.maxDate = it.timeInMillis }
        builder.titleText?.let { dialog.setTitle(it) }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", dialog)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", dialog)
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable)
        dialog.show()
        builder.submitColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        builder.cancelColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
    }
}
