/*
 * Helpers that find the AppCompatActivity behind a View or Context, and switch a view between
 * visible and invisible without redundant writes.
 */
@file:JvmName("ViewUtils")

package app.android

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity

// Unwraps theme wrappers until an AppCompatActivity is reached.
tailrec fun findActivity(ctx: Context?): AppCompatActivity? {
    if (ctx is AppCompatActivity) return ctx
    // Both the appcompat and the platform theme wrappers are unwrapped; any other Context type, or
    // null, ends the search with null.
    if (ctx is androidx.appcompat.view.ContextThemeWrapper) return findActivity(ctx.baseContext)
    if (ctx is ContextThemeWrapper) return findActivity(ctx.baseContext)
    return null
}

fun View.setVisibleOrHidden(visible: Boolean) {
    if (visible && this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    } else if (!visible && this.visibility == View.VISIBLE) {
        // Hiding uses INVISIBLE, so the view keeps its layout space. A GONE view is left GONE when
        // visible is false.
        this.visibility = View.INVISIBLE
    }
}

val View.activity: AppCompatActivity?
    get() = findActivity(this.context)
