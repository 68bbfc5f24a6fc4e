package app.util

import android.content.Context
import android.content.SharedPreferences

object PrefsUtil {

    @JvmStatic
    fun getBoolean2(key: String, def: Boolean): Boolean {
        return getPrefs().getBoolean(key, def)
    }

    @JvmStatic
    fun edit2(): SharedPreferences.Editor {
        return getPrefs().edit()
    }

    @JvmStatic
    fun getInt2(key: String, def: Int = 0): Int {
        return getPrefs().getInt(key, def)
    }

    @JvmStatic
    fun getLong2(key: String, def: Long): Long {
        return getPrefs().getLong(key, def)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        val appContext = AppContext.get()
        return appContext.getSharedPreferences(appContext.packageName, Context.MODE_PRIVATE)
    }


    @JvmStatic
    fun getString2(key: String, def: String = ""): String {
        return getPrefs().getString(key, def) ?: ""
    }

    @JvmStatic
    fun remove2(key: String) {
        edit2().remove(key).commit()
    }

    @JvmStatic
    fun putBoolean2(key: String, value: Boolean) {
        edit2().putBoolean(key, value).commit()
    }

    @JvmStatic
    fun putInt2(key: String, value: Int) {
        edit2().putInt(key, value).commit()
    }

    @JvmStatic
    fun putLong2(key: String, value: Long) {
        edit2().putLong(key, value).commit()
    }

    @JvmStatic
    fun putString2(key: String, value: String) {
        edit2().putString(key, value).commit()
    }

}
