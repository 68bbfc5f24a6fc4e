/*
 * Adapts androidx AlertDialog.Builder to DialogBuilder. Each setter forwards to the wrapped
 * builder and ends with `.let { }`, which drops the builder's return value so the override returns
 * Unit. show() builds and displays the dialog, so every setting has to be applied before it is
 * called.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class AlertDialogBuilder(ctx: Context): DialogBuilder<AlertDialog> {

	val context = ctx

	private val builder = AlertDialog.Builder(context)

	/**
	 * The click lambda drops the which-index i, so callback receives only the dialog. With a null
	 * callback the button is still added.
	 */
	override fun addNegativeButton(resId: Int, callback: ((DialogInterface)->Unit)?) = builder
		.setNegativeButton(resId) { di, i -> callback?.invoke(di) }
		.let { }

	override fun addNeutralButton(resId: Int, callback: ((DialogInterface)->Unit)?) = builder
		.setNeutralButton(resId) { di, i -> callback?.invoke(di) }
		.let { }

	override fun addPositiveButton(resId: Int, callback: ((DialogInterface)->Unit)?) = builder
		.setPositiveButton(resId) { di, i -> callback?.invoke(di) }
		.let { }

	override fun setCustomView(value: View) = builder
		.setView(value)
		.let { }

	override fun setItems(items: List<CharSequence>, onItemSelected: (DialogInterface, Int)->Unit) {

		// toString() turns each item into a plain String, so spans on a styled CharSequence do not
		// reach the list.
		val a = Array(items.size) { items[it].toString() }

		builder.setItems(a) { di, i ->
			onItemSelected(di, i)
		}

	}

	override fun setMessage(value: CharSequence) = builder
		.setMessage(value)
		.let { }

	fun setMessageRes(resId: Int) = builder
		.setMessage(resId)
		.let { }

	fun setTitle(value: CharSequence) = builder
		.setTitle(value)
		.let { }

	fun setTitleRes(resId: Int) = builder
		.setTitle(resId)
		.let { }

	override fun show(): AlertDialog {
		return builder.show()
	}

}
