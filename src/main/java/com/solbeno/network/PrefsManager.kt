package com.solbeno.network

import app.util.PrefsUtil
import app.util.gson.GsonUtils
import com.solbeno.network.model.BookStoreResult
import com.solbeno.network.model.ShujiaBean

/** Server answers kept in the preferences for offline use, and one-time flags. */
object PrefsManager {

    /** 1 once the recommend dialog was shown. */
    fun getTeadyShow(): Int = PrefsUtil.getInt("teady_show")

    fun setTeadyShow(value: Int) = PrefsUtil.putInt("teady_show", value)

    /**
     * One entry per storeId, under a key such as "store_book_3".
     */
    fun setStoreBook(storeId: Int, data: BookStoreResult?) = put("store_book_$storeId", data)

    fun getStoreBook(storeId: Int): BookStoreResult? = get("store_book_$storeId", BookStoreResult::class.java)

    fun setCacheShelf(data: ShujiaBean?) = put("cache_shelf", data)

    fun getCacheShelf(): ShujiaBean? = get("cache_shelf", ShujiaBean::class.java)

    /**
     * Null removes the entry, so a later get returns null instead of the old JSON.
     */
    private fun put(key: String, data: Any?) {
        if (data == null) PrefsUtil.remove(key) else PrefsUtil.putString(key, GsonUtils.gson().toJson(data))
    }

    private fun <T> get(key: String, type: Class<T>): T? {
        val json = PrefsUtil.getString(key)
        // An absent or empty entry gives null. Malformed JSON makes Gson throw.
        return if (json.isEmpty()) null else GsonUtils.gson().fromJson(json, type)
    }
}
