/*
 * Creates an AlertDialogBuilder, sets the optional title and message from text or string
 * resources, runs the caller's block on it, and returns it without showing it.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun createAlertDialog(context: Context, title: CharSequence? = null, message: CharSequence? = null, block: (DialogBuilder<DialogInterface>.()->Unit)? = null): DialogBuilder<AlertDialog> = AlertDialogBuilder(context).apply {
	title?.also { setTitle(it) }
	message?.also { setMessage(it) }
	// The block runs after title and message are set, so it can override them.
	block?.invoke(this)
}

fun createAlertDialogByRes(context: Context, titleRes: Int? = null, messageRes: Int? = null, block: (DialogBuilder<DialogInterface>.()->Unit)? = null): DialogBuilder<AlertDialog> = AlertDialogBuilder(context).apply {
	titleRes?.also { setTitleRes(it) }
	messageRes?.also { setMessageRes(it) }
	block?.invoke(this)
}
