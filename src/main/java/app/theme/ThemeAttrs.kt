/*
 * Reads one color or float from the context's theme. Each call obtains a one-attribute TypedArray
 * and reads index 0, falling back to the caller's default when the attribute does not resolve or
 * any exception is thrown. The array is recycled in finally.
 */
package app.theme

import android.content.Context
import androidx.annotation.AttrRes

object ThemeAttrs {

	/**
	 * @return color referenced by [attr].
	 */
	fun resolveColor(context: Context, @AttrRes attr: Int, defaultColor: Int = 0): Int {

		val ta = context.theme.obtainStyledAttributes(intArrayOf(attr))

		return try {
			ta.getColor(0, defaultColor)
		} catch (ignored: Exception) {
			defaultColor
		} finally {
			// Runs on both the normal path and the exception path, so the TypedArray is recycled
			// exactly once.
			ta.recycle()
		}
	}

	/**
	 * @return a float referenced by [attr].
	 */
	fun resolveFloat(context: Context, @AttrRes attr: Int, defaultValue: Float): Float {
		val ta = context.theme.obtainStyledAttributes(intArrayOf(attr))
		return try {
			ta.getFloat(0, defaultValue)
		} catch (ignored: Exception) {
			defaultValue
		} finally {
			ta.recycle()
		}
	}

}
