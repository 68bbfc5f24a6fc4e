package app.ui.listener

import android.view.View

/** Sets a click listener from a lambda. */
fun View.click(block: (View) -> Unit) {
    setOnClickListener(ViewClickListener { it?.let(block) })
}
