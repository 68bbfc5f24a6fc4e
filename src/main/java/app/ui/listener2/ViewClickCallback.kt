/*
 * Adapts a Kotlin lambda into a View.OnClickListener by passing each clicked view to it.
 */
package app.ui.listener2

import android.view.View

class ViewClickCallback(private val callback: (View) -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
