/*
 * Shows a list dialog. The optional title resource is resolved to text, each tap passes the dialog
 * and item position to onClick, and the shown dialog then goes through applyDialog.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import app.util.dialog.applyDialog

fun showList(
	context: Context,
	titleRes: Int?,
	items: List<CharSequence>,
	onClick: (DialogInterface, Int)->Unit
) {

	val builder = AlertDialogBuilder(context)

	titleRes
		?.let { context.getString(it) }
		?.also { builder.setTitle(it) }

	builder.setItems(items) { di, pos ->
		onClick(di, pos)
	}

	builder.show().applyDialog()

}
