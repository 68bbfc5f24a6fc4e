/*
 * Adapts a Kotlin lambda into a View.OnClickListener by passing each clicked view to it.
 */
package app.ui.listener2

import android.view.View

class ViewClickAction(private val action: (View) -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
