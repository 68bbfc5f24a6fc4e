// Stand-in for XBanner (com.stx.xhb.xbanner), which no registry serves: only what this app calls.
package com.stx.xhb.xbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.stx.xhb.xbanner.entity.SimpleBannerInfo
import kotlin.math.abs

/**
 * A banner that shows one item at a time: each item is inflated from the given layout and filled
 * by the image-loader callback. It turns to the next item on its own and on a swipe.
 */
class XBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any, view: View, position: Int)
    }

    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any, view: View, position: Int)
    }

    private var itemLayout = 0
    private var models: List<SimpleBannerInfo> = emptyList()
    private var current = 0
    private var autoPlay = true
    private var imageLoader: XBannerAdapter? = null
    private var clickListener: OnItemClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var swiping = false
    private val advance = Runnable { turn(1) }

    fun setAutoPlayAble(autoPlayAble: Boolean) {
        autoPlay = autoPlayAble
        scheduleNext()
    }

    fun setBannerData(@LayoutRes layoutResId: Int, models: List<SimpleBannerInfo>) {
        itemLayout = layoutResId
        this.models = models
        current = 0
        showCurrent()
        scheduleNext()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    fun loadImage(loader: XBannerAdapter?) {
        imageLoader = loader
        showCurrent()
    }

    private fun turn(step: Int) {
        if (models.isEmpty()) return
        current = (current + step + models.size) % models.size
        showCurrent()
        scheduleNext()
    }

    /**
     * Each turn discards the item on screen and inflates a fresh one, so items switch at once
     * without sliding, unlike the library's ViewPager-based banner.
     */
    private fun showCurrent() {
        removeAllViews()
        if (itemLayout == 0 || models.isEmpty()) return
        val position = current
        val model = models[position]
        val view = LayoutInflater.from(context).inflate(itemLayout, this, false)
        view.setOnClickListener { clickListener?.onItemClick(this, model, it, position) }
        addView(view)
        imageLoader?.loadBanner(this, model, view, position)
    }

    private fun scheduleNext() {
        removeCallbacks(advance)
        if (autoPlay && models.size > 1 && isAttachedToWindow) postDelayed(advance, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleNext()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(advance)
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                swiping = false
                removeCallbacks(advance)
            }
            MotionEvent.ACTION_MOVE -> if (!swiping && abs(ev.x - downX) > touchSlop) {
                swiping = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scheduleNext()
        }
        return swiping
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                removeCallbacks(advance)
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                swiping = false
                // Unlike the library, the item never follows the finger: only when the finger
                // lifts does a move past the touch slop turn exactly one item, so dx = -40 px with
                // a slop of 16 px gives turn(1).
                if (abs(dx) > touchSlop) turn(if (dx < 0) 1 else -1) else scheduleNext()
            }
            MotionEvent.ACTION_CANCEL -> {
                swiping = false
                scheduleNext()
            }
        }
        return true
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
