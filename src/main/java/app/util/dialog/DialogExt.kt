package app.util.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.theme.color.store.Theme

/** Tints the shown dialog's buttons with the accent colour. */
fun AlertDialog.applyDialog(): AlertDialog {
    val color = Theme.accentColor(context)
    arrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
        .forEach { getButton(it)?.setTextColor(color) }
    return this
}
