/*
 * A TextView that scrolls with inertia. Touch events feed a VelocityTracker, and on release a fast
 * enough gesture starts a fling. The ViewFling runnable steps an OverScroller once per animation
 * frame and scrolls by the change, clamped to between 0 and maxScrollY. maxScrollY is recomputed
 * after each measure and text change. A small idle/dragging/settling state machine decides when a
 * running fling is cancelled, and every event is still passed on to the superclass.
 */
package com.teltavik.read.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.min

/**
 * textview 滑动实现  惯性模拟
 */
@Suppress("LeakingThis")
open class InertiaScrollTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Scroll states: idle, dragging (the finger has moved past the touch slop) and settling (a
     * fling is running).
     */
    private val scrollStateIdle = 0
    private val scrollStateDragging = 1
    val scrollStateSettling = 2
    private val mViewFling by lazy {
        ViewFling()
    }
    private var scrollState = scrollStateIdle
    private var velocityTracker: VelocityTracker? = null
    /**
     * Quintic ease-out f(x) = 1 + (x - 1)^5, so f(0) = 0, f(1) = 1 and f(0.5) = 0.96875; most of
     * the distance is covered early in the fling.
     */
    private val scrollInterpolator = Interpolator { input ->
        val t = input - 1f
        1f + t * t * t * t * t
    }
    private var touchSlop = 0
    private var minimumFlingVelocity = 0
    private var maximumFlingVelocity = 0
    private var lastTouchY = 0
    /**
     * Largest scrollY allowed; it is 0 when the text fits inside the view.
     */
    private var maxScrollY = 0

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        minimumFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        maximumFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
    }

    /**
     * Setting the current state again does nothing; moving to any state other than settling
     * cancels a running fling.
     */
    private fun setScrollState(state: Int) {
        if (state == scrollState) {
            return
        }
        scrollState = state
        if (state != scrollStateSettling) {
            mViewFling.cancelFling()
        }
    }

    fun updateMaxScrollY() {
        val layout = layout ?: return
        // Example: a layout height of 2000, paddings of 20 and 20 and a measured height of 800
        // give 1240; text shorter than the view gives 0.
        maxScrollY = Math.max(0, layout.height + totalPaddingTop + totalPaddingBottom - measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both measuring and text changes alter the content or view height, so the limit is
        // refreshed after each.
        updateMaxScrollY()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateMaxScrollY()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event skips tracking and goes straight to the superclass.
        event?.let {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(it)
            when (it.action) {
                MotionEvent.ACTION_UP -> {
                    // Velocity is computed in pixels per second.
                    // 速度计算为每秒像素
                    velocityTracker?.computeCurrentVelocity(1000, maximumFlingVelocity.toFloat())
                    val velocityY = velocityTracker?.yVelocity ?: 0f
                    // Only speeds above the system minimum start a fling. The sign is flipped
                    // because a finger moving up gives a negative velocity but must raise scrollY.
                    if (abs(velocityY) > minimumFlingVelocity) {
                        mViewFling.startFling(-velocityY.toInt())
                    } else {
                        setScrollState(scrollStateIdle)
                    }
                    // The tracker is cleared but kept, so the next gesture reuses it.
                    clearVelocityTracker()
                }
                MotionEvent.ACTION_CANCEL -> {
                    clearVelocityTracker()
                }
                MotionEvent.ACTION_DOWN -> {
                    // A new touch stops any running fling.
                    setScrollState(scrollStateIdle)
                    // Adding 0.5 before truncating rounds to the nearest pixel for positive
                    // coordinates.
                    lastTouchY = (it.y + 0.5f).toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = (it.y + 0.5f).toInt()
                    val dy = lastTouchY - y
                    if (scrollState != scrollStateDragging) {
                        // lastTouchY only moves while dragging, so the slop is measured from the
                        // down position.
                        val startScroll = abs(dy) > touchSlop
                        if (startScroll) {
                            setScrollState(scrollStateDragging)
                        }
                    }
                    if (scrollState == scrollStateDragging) {
                        lastTouchY = y
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun scrollTo(x: Int, y: Int) {
        // Caps every scroll, including the superclass's own, at maxScrollY; values below 0 pass
        // through unchanged.
        super.scrollTo(x, min(y, maxScrollY))
    }

    fun clearVelocityTracker() {
        velocityTracker?.clear()
    }

    /**
     * Advances the fling by one animation frame per run and reposts itself until the scroller
     * finishes.
     */
    inner class ViewFling : Runnable {

        private val scroller =
            OverScroller(context, scrollInterpolator)
        /**
         * The fling starts at 0, so each frame scrolls by the difference from this value.
         */
        private var lastFlingY = 0
        /**
         * inFrame is true while run() executes; a step requested during it is deferred through
         * pendingStep until endAnimationFrame, so only one post happens per frame.
         */
        private var inFrame = false
        private var pendingStep = false

        /**
         * Called when we enter a frame.
         * 当我们进入一个帧时调用。
         */
        fun beginAnimationFrame() {
            pendingStep = false
            inFrame = true
        }

        /**
         * Called when we leave a frame. We may then schedule another step.
         * 当我们离开一个框架时就会被调用。然后我们可以安排另一个步骤。
         */
        fun endAnimationFrame() {
            inFrame = false
            if (pendingStep) {
                scheduleStep()
            }
        }

        fun startFling(velocityY: Int) {
            lastFlingY = 0
            setScrollState(scrollStateSettling)
            // Flung from the origin with unbounded limits; the clamping to the content happens per
            // frame in run().
            scroller.fling(
                0,
                0,
                0,
                velocityY,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE
            )
            scheduleStep()
        }

        fun scheduleStep() {
            if (inFrame) {
                pendingStep = true
            } else {
                // Removing first keeps at most one post pending.
                removeCallbacks(this)
                ViewCompat.postOnAnimation(this@InertiaScrollTextView, this)
            }
        }

        fun cancelFling() {
            removeCallbacks(this)
            scroller.abortAnimation()
        }

        override fun run() {
            beginAnimationFrame()
            if (scroller.computeScrollOffset()) {
                val y = scroller.currY
                val dy = y - lastFlingY
                lastFlingY = y
                when {
                    // Upward steps stop at scrollY 0 and downward ones at maxScrollY; for example,
                    // a scrollY of 30 and a dy of -50 scroll by only -30.
                    dy < 0 && scrollY > 0 -> {
                        scrollBy(0, Math.max(dy, -scrollY))
                    }
                    dy > 0 && scrollY < maxScrollY -> {
                        scrollBy(0, min(dy, maxScrollY - scrollY))
                    }
                }
                // Rescheduled while the scroller is still running, even after an edge is reached,
                // so the fling runs out its duration.
                scheduleStep()
            }
            endAnimationFrame()
        }
    }

}
