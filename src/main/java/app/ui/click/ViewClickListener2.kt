/*
 * Adapts a lambda to View.OnClickListener and forwards each click's view unchanged.
 */
package app.ui.click

import android.view.View

class ViewClickListener2(val block: (view: View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        block(v)
    }
}
