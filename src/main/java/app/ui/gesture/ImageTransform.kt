/*
 * Holds a snapshot of an image's layout geometry. Each RectF and the center PointF are copied into
 * new objects, so later changes to the caller's instances do not reach this snapshot. The scale
 * and the nullable scale type are kept exactly as they are passed in.
 */
package app.ui.gesture

import android.graphics.PointF
import android.graphics.RectF
import android.widget.ImageView

class ImageTransform(
    rect: RectF, img: RectF, widget: RectF, base: RectF, screenCenter: PointF,
    angle: Float, scale: Float, scaleType: ImageView.ScaleType?
) {
    val rect: RectF
    val image: RectF
    val widget: RectF
    val base: RectF
    val screenCenter: PointF
    val scale: Float
    val scaleType: ImageView.ScaleType?

    init {
        this.rect = RectF(rect)
        this.image = RectF(img)
        this.widget = RectF(widget)
        this.base = RectF(base)
        this.screenCenter = PointF(screenCenter.x, screenCenter.y)
        this.scaleType = scaleType
        this.scale = scale
    }
}
