/*
 * Adapts a Kotlin lambda into a View.OnClickListener by passing each clicked view to it.
 */
package app.ui.dialog

import android.view.View

class DialogClickInvoker(private val callback: (View) -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
