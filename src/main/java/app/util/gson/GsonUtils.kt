/*
 * One Gson instance with default settings, made once and shared by every caller.
 */
package app.util.gson

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun gson(): Gson = gson
}
