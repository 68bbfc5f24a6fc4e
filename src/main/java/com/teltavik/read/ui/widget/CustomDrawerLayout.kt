/*
 * Lets touches over the drawer child pass through to the children instead of being taken by the
 * drawer. While intercept is true, touches left of the second child's right edge and away from the
 * right border are never intercepted. Every other touch gets the default DrawerLayout handling.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout : DrawerLayout {

    /**
     * When false, interception always falls back to the default DrawerLayout behaviour.
     */
    var intercept = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The second child is taken as the drawer; its right edge bounds the zone where
        // interception is skipped.
        val drawerView = getChildAt(1)
        val configuration = ViewConfiguration.get(context)
        val scaledTouchSlop = configuration.scaledTouchSlop
        // Example: a width of 1080 and a slop of 16 leave 1048, so touches at x of 1048 or more
        // still reach the drawer's own handling.
        val measuredWidth = this.width - scaledTouchSlop * 2

        return if (intercept) {
            if (drawerView.right > ev.x && measuredWidth > ev.x) {
                false
            } else super.onInterceptTouchEvent(ev)
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

}
