/*
 * Adapts a Kotlin lambda into an Android View click listener.
 */
package ui.click

import android.view.View

class ActionClickListener (val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
