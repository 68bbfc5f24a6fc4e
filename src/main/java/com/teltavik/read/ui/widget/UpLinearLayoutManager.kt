/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose vertical snap preference is
 * SNAP_TO_START. As a result, smoothScrollToPosition stops with the target item's top edge at the
 * list's top, rather than just bringing the item into view.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical LinearLayoutManager whose smooth scroll puts the target item at the top. */
class UpLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // With the target set, the scroller keeps moving until that item is laid out, then snaps
        // it to the start edge.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
