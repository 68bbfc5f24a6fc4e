/*
 * Static accessors for the app's private SharedPreferences file, named after the package and
 * fetched again from AppContext on every call. Reads return the given default when the key is
 * missing. Every write goes through edit() and commit(), so it reaches disk synchronously on the
 * calling thread.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

object PrefsUtil {

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean {
        return getPrefs().getBoolean(key, def)
    }

    @JvmStatic
    fun edit(): SharedPreferences.Editor {
        return getPrefs().edit()
    }

    @JvmStatic
    fun getInt(key: String, def: Int = 0): Int {
        return getPrefs().getInt(key, def)
    }

    @JvmStatic
    fun getLong(key: String, def: Long): Long {
        return getPrefs().getLong(key, def)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        val appContext = AppContext.get()
        return appContext.getSharedPreferences(appContext.packageName, Context.MODE_PRIVATE)
    }


    @JvmStatic
    fun getString(key: String, def: String = ""): String {
        // The elvis operator turns a null from the platform call into an empty string, so callers
        // always get a non-null value.
        return getPrefs().getString(key, def) ?: ""
    }

    @JvmStatic
    fun remove(key: String) {
        edit().remove(key).commit()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        edit().putBoolean(key, value).commit()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        edit().putInt(key, value).commit()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        edit().putLong(key, value).commit()
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        edit().putString(key, value).commit()
    }

}
