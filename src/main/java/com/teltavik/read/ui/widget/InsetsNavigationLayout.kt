/*
 * A LinearLayout that adds bottom padding once, but only on screens whose long side is at least
 * 1.97 times the short side. The padding is the larger of the platform navigation bar height and
 * the window's bottom inset. The display check and the resource lookup both run inside
 * onApplyWindowInsets.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.RequiresApi

class InsetsNavigationLayout(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var insetsApplied = false

    constructor(context: Context) : this(context, null)

    /**
     * Reads the platform navigation_bar_height dimension only when the config_showNavigationBar
     * resource exists; only its existence is checked, not its value. Returns 0 when the resource
     * is absent.
     */
    private fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        val res = context.resources
        val resourceId =
            res.getIdentifier("config_showNavigationBar", "bool", "android")
        if (resourceId != 0) {
            val navBarHeightId =
                res.getIdentifier("navigation_bar_height", "dimen", "android")
            result = res.getDimensionPixelSize(navBarHeightId)
        }
        return result
    }

    private fun isTallScreen(context: Context): Boolean {
        // Before API 20 this always returns false, so no padding is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) return false
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        val display = wm.defaultDisplay
        // Uses the real size of the whole display, including system bars.
        display.getRealSize(size)

        val w = size.x
        val h = size.y

        val shortSide: Float
        val longSide: Float
        if (w < h) {
            shortSide = w.toFloat()
            longSide = h.toFloat()
        } else {
            shortSide = h.toFloat()
            longSide = w.toFloat()
        }
        // Example: 1080 x 2160 gives 2.0, which counts as tall; 1080 x 1920 gives about 1.78,
        // which does not.
        val r: Float = longSide / shortSide

        return r >= 1.97f
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Applied at most once per view, even if the insets change later.
        if (isTallScreen(context) && !insetsApplied) {
            insetsApplied = true
            var bottom = getNavigationBarHeight(context)

            // Takes whichever is larger, the resource value or the reported bottom inset.
            if (bottom < insets.systemWindowInsetBottom) {
                bottom = insets.systemWindowInsetBottom
            }
            // Added to the existing bottom padding, unlike the header layout, which replaces its
            // top padding.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom + bottom
            )
        }
        return super.onApplyWindowInsets(insets)
    }

}
