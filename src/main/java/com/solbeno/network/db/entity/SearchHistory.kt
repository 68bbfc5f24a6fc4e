/*
 * Stores one search keyword with its save time for LitePal persistence.
 */
package com.solbeno.network.db.entity

import app.util.ChineseUtil
import org.litepal.crud.LitePalSupport
import java.io.Serializable

class SearchHistory : LitePalSupport, Serializable {
    var key: String = ""
    var saveTime: Long = 0L

    constructor(key: String, saveTime: Long) {
        this.key = key
        this.saveTime = saveTime
    }

    constructor()

    /**
     * Any object whose toString equals key counts as equal, such as a plain String, while other
     * objects defer to the superclass.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other.toString() == key) true else super.equals(other)
    }

    /**
     * Recomputed from key through ChineseUtil on every read.
     */
    val bKey: String
        get() = ChineseUtil.convertChinese(key)

    /**
     * Combines key and saveTime as key.hashCode() * 31 + saveTime.hashCode().
     */
    override fun hashCode(): Int {
        var result: Int = key.hashCode()
        result = 31 * result + saveTime.hashCode()
        return result
    }
}
