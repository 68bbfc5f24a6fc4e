/*
 * Lets a lambda serve as a click listener; the view passed in may be null.
 */
package app.ui.click

import android.view.View

class ViewClickListener(val block: (view: View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        block(v)
    }
}
