/*
 * Extension functions on Context that read and write the app's default shared preferences, and
 * check whether the current configuration is in night mode. Reads return the given default when
 * the key is absent. Writes use apply(), so the new value is visible in memory at once while the
 * disk write is queued in the background.
 */
@file:JvmName("DefaultPrefs")

package app.android

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import androidx.annotation.StringRes

fun Context.getDefaultBoolean(key: String, def: Boolean = false): Boolean {
    return PreferenceManager.getDefaultSharedPreferences(this)!!.getBoolean(key, def)
}

fun Context.getDefaultInt(key: String, def: Int = 0): Int {
    return PreferenceManager.getDefaultSharedPreferences(this)!!.getInt(key, def)
}

fun Context.getDefaultString(
    @StringRes keyId: Int,
    def: String? = null
): String? {
    // The key is first looked up as a string resource, so keyId must name a string resource and
    // not be a raw key; getDefaultStringByKey takes the raw key.
    return PreferenceManager.getDefaultSharedPreferences(this).getString(getString(keyId), def)
}
fun Context.getDefaultStringByKey(
    key: String,
    def: String? = null
): String? {
    return PreferenceManager.getDefaultSharedPreferences(this).getString(key, def)
}

fun Context.putDefaultInt(key: String, value: Int) {
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putInt(key, value)
        .apply()
}

fun Context.putDefaultString(key: String, value: String?) {
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putString(key, value)
        .apply()
}

fun Context.isNightMode(): Boolean {
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
    // both give false.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
