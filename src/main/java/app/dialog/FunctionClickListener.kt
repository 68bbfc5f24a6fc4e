/*
 * Wraps a lambda as a click listener and calls it only for non-null views.
 */
package app.dialog

import android.view.View

class FunctionClickListener(val action: (View) -> Unit): View.OnClickListener{
    override fun onClick(v: View?) {
        if (v != null) {
            action(v)
        }
    }

}
