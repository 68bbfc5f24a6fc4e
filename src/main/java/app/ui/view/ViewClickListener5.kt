/*
 * Makes a lambda usable as View.OnClickListener by calling it on click.
 */
package app.ui.view

import android.view.View

class ViewClickListener5(val action: (view: View?) -> Unit):View.OnClickListener {
    override fun onClick(v: View?) {
        action(v)
    }
}
