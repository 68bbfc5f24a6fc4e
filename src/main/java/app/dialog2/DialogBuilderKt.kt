/*
 * Lets a caller supply the custom view as a lambda, which runs at once.
 */
package app.dialog2

import android.view.View

fun DialogBuilder<*>.setCustomViewBlock(view: ()->View) = setCustomView(view())
