/*
 * Turns two-finger movement into incremental rotation deltas for a ScaleListener. On a pointer
 * down or up event that leaves exactly two pointers, it records the slope of the line through
 * pointers 0 and 1. On each move, it reports the angle change since that stored slope, with the
 * fingers' midpoint as the focus.
 */
package app.ui.gesture

import android.view.MotionEvent
import kotlin.math.abs

class RotationGestureDetector(private val mListener: ScaleListener) {
    /**
     * Deltas larger than this many degrees, in absolute value, are not reported.
     */
    private val angleLimit = 120

    private var lastAngle = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var currentAngle = 0f
    private var pivotX = 0f
    private var pivotY = 0f

    /**
     * Return the slope of the straight line between the two fingers
     *
     * @param event Point information
     * @return Slope
     */
    private fun calculateSlope(event: MotionEvent): Float {
        val x1 = event.getX(0)
        val y1 = event.getY(0)
        val x2 = event.getX(1)
        val y2 = event.getY(1)

        // If the two x values are equal, this float division gives infinity (atan then returns
        // ±90°), or NaN if the two points are the same.
        return (y2 - y1) / (x2 - x1)
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount == 2) {
                    lastAngle = calculateSlope(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount > 1) {
                    val newAngle = calculateSlope(event)
                    currentAngle = newAngle
                    pivotX = event.getX(0)
                    pivotY = event.getY(0)
                    offsetX = event.getX(1)
                    offsetY = event.getY(1)

                    // atan keeps each angle within -90..90°, so when the finger line passes
                    // vertical the angle wraps. For example, going from 89° to -89° gives -178°,
                    // which the limit drops instead of reporting as a half turn.
                    val degrees =
                        Math.toDegrees(Math.atan(newAngle.toDouble())) - Math.toDegrees(
                            Math.atan(
                                lastAngle.toDouble()
                            )
                        )
                    // Skip angle jumps beyond the limit
                    if (abs(degrees) <= angleLimit) {
                        mListener.onScale(
                            degrees.toFloat(),
                            (pivotX + offsetX) / 2,
                            (pivotY + offsetY) / 2
                        )
                    }
                    // This is updated even when the delta was skipped, so the next move is
                    // measured from the current finger position.
                    lastAngle = newAngle
                }
            }
        }
    }
}
