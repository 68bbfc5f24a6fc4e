/*
 * Adapts a Kotlin lambda into a View.OnClickListener by passing each clicked view to it.
 */
package app.ui.action

import android.view.View

class ViewClickDelegate(private val callback: (View) -> Unit)
    : View.OnClickListener {

    override fun onClick(v: View) {
        callback(v)
    }
}
