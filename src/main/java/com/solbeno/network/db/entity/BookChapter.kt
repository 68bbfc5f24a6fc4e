/*
 * Holds one book chapter parsed from JSON, which LitePalSupport lets it save as a database row.
 */
package com.solbeno.network.db.entity

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport

/**
 * Gson maps the JSON key "id" to chapter_id, and chapterUrl falls back to a fixed default.
 */
data class BookChapter(
    @SerializedName("id")
    val chapter_id: Long,
    val book_id: Long,
    val chapterIndex: Int,
    var name: String,
    var is_free: Int,
    var create_time: Long,
    val updateDate: String,
    val update_time: String,
    val chapterUrl: String? = "http://downsc.chinaz.net/Files/DownLoad/sound1/201906/11582.mp3"
) : LitePalSupport()
