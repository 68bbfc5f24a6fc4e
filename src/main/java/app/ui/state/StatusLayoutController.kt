/*
 * Passes requests for the loading and empty states on to the wrapped NewStatusLayout without
 * change.
 */
package app.ui.state

import com.teltavik.read.ui.widget.NewStatusLayout

class StatusLayoutController(private val view: NewStatusLayout) {
    fun showLoading() {
        view.showLoading()
    }

    fun showEmpty() {
        view.showEmpty()
    }
}
