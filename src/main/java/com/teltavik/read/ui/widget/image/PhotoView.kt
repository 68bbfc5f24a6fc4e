/*
 * Lets the user pinch-zoom an image. The first touch switches it to MATRIX scaling with a
 * fit-centre base matrix. Each scale gesture then updates a separate zoom matrix, and the shown
 * matrix is always the base followed by the zoom.
 */
package com.teltavik.read.ui.widget.image

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image that can be pinch-zoomed (1x to 4x) about the fingers. */
class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var scale = 1f
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The total scale is clamped to the 1–4 range, and factor is only the step actually
            // applied. Example: at scale 3.5, a scaleFactor of 1.5 gives 5.25, which is clamped to
            // 4, so factor is 4 / 3.5 ≈ 1.143.
            val next = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            val factor = next / scale
            scale = next
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            // Back at 1x, the reset drops any offset left over from zooming about different focus
            // points, so the image returns exactly to its fitted place.
            if (scale == 1f) zoom.reset()
            imageMatrix = Matrix(baseMatrix()).apply { postConcat(zoom) }
            return true
        }
    })

    private fun baseMatrix(): Matrix {
        val d = drawable ?: return Matrix()
        val m = Matrix()
        // Fits the whole image inside the view and centres it. Example: a 1000×500 view with a
        // 500×500 image gives s = min(2, 1) = 1 and an x offset of 250.
        val s = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        m.setScale(s, s)
        m.postTranslate((width - d.intrinsicWidth * s) / 2, (height - d.intrinsicHeight * s) / 2)
        return m
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return super.onTouchEvent(event)
        // imageMatrix only takes effect under MATRIX, so the switch happens once, on the first
        // touch after a drawable is present.
        if (scaleType != ScaleType.MATRIX) {
            scaleType = ScaleType.MATRIX
            imageMatrix = baseMatrix()
        }
        detector.onTouchEvent(event)
        // Returning true keeps the following move and up events coming to the detector.
        return true
    }
}
