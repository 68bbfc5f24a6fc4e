/*
 * Receives each rotation delta in degrees and the focus point between the two fingers.
 */
package app.ui.gesture

interface ScaleListener {
    fun onScale(deltaAngle: Float, focusX: Float, focusY: Float)
}
