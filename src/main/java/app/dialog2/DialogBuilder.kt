/*
 * Builds a dialog in steps: add buttons by string resource, a custom view, a selectable item list
 * or a message, then call show() to get the dialog as D.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes

@SuppressLint("SupportAnnotationUsage")
interface DialogBuilder<out D: DialogInterface> {

	fun addNegativeButton(@StringRes resId: Int, callback: ((DialogInterface)->Unit)?)

	fun addNeutralButton(@StringRes resId: Int, callback: ((DialogInterface)->Unit)?)

	fun addPositiveButton(@StringRes resId: Int, callback: ((DialogInterface)->Unit)?)

	fun setCustomView(value: View)

	fun setItems(items: List<CharSequence>, onItemSelected: (DialogInterface, Int)->Unit)

	fun setMessage(value: CharSequence)

	fun show(): D

}
