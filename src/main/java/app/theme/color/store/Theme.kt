/*
 * Looks up colorAccent through the given context's resources on each call, with no caching.
 */
package app.theme.color.store

import android.content.Context
import androidx.core.content.ContextCompat
import com.reader.ppxs.free.R

/** The app's theme colours. */
object Theme {
    fun accentColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
}
