/*
 * Adapts a Kotlin lambda into a View.OnClickListener by passing each clicked view to it.
 */
package app.ui.state

import android.view.View

class ViewClickInvoker(private val callback: (View) -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
