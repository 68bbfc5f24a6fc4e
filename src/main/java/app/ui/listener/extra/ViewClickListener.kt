/*
 * Click listener that calls the given lambda with the clicked, possibly null, view.
 */
package app.ui.listener.extra

import android.view.View

class ViewClickListener(val action: (view: View?) -> Unit):View.OnClickListener {
    override fun onClick(v: View?) {
        action(v)
    }
}
