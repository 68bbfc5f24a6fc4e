/*
 * Adapts a lambda taking a nullable View into a click listener.
 */
package app.ui.view

import android.view.View

class ViewClickListener4(val action: (view: View?) -> Unit):View.OnClickListener {
    override fun onClick(v: View?) {
        action(v)
    }
}
