/*
 * Turns touches on a RecyclerView into per-item tap and long-press callbacks that subclasses
 * override. onInterceptTouchEvent binds a gesture detector to whichever RecyclerView sends events,
 * feeds it only touches over a clickable or long-clickable child, and never claims the gesture.
 * The gesture listener maps the touch point back to the child's view holder and adapter position
 * before calling the hooks.
 */
package com.teltavik.read.ui.main.mail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh, vh.getAdapterPosition());
            }
        }

        /**
         * 确保触发的是点击事件
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            // A tap that arrives while the list is dragging or settling returns false and fires no
            // item callback.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return false;
            }

            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (child == null) {
                return false;
            }

            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
            onItemClick(vh, vh.getAdapterPosition());
            return true;
        }
    };

    /**
     * Empty hooks meant to be overridden; the position comes from getAdapterPosition and can be
     * RecyclerView.NO_POSITION while a layout update is pending.
     */
    public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder vh, int adapterPosition) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // The detector is built on the first event and rebuilt when events come from a different
        // RecyclerView, because it is created with that view's context.
        if (recyclerView != rv) {
            gestureDetector = new GestureDetectorCompat(rv.getContext(), gestureListener);
            gestureDetector.setIsLongpressEnabled(true);
            recyclerView = rv;
        }
        //gestureDetector执行onTouchEvent事件
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Touches over gaps or over non-clickable children never reach the detector, so they
        // produce no callbacks.
        if (child != null && (child.isClickable() || child.isLongClickable())) {
            gestureDetector.onTouchEvent(e);
        }
        // Returning false leaves scrolling and the children's own touch handling untouched.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

}
