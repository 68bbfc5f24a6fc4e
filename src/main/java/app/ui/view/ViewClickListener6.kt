/*
 * Click listener that delegates each click's view to the stored lambda.
 */
package app.ui.view

import android.view.View

class ViewClickListener6(val listener:(view:View?)->Unit):View.OnClickListener {

    override fun onClick(v: View?) {
        listener(v)
    }
}
