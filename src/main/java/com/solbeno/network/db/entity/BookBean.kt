/*
 * A LitePal entity that is also Serializable: plain mutable fields that LitePal maps to columns.
 * Numbers default to 0 and most strings to empty, while score, source_last_chapter_title, tag_str
 * and durChapterTitle are nullable.
 */
package com.solbeno.network.db.entity

import org.litepal.crud.LitePalSupport
import java.io.Serializable

class BookBean : LitePalSupport(), Serializable {
    var book_id: Long = 0
    var name: String = ""
    var book_author: String = ""
    var cover: String = ""
    var description: String = ""
    var category: String = ""
    var update_status: String = ""
    var score: Float? = null
    var total_views: Long = 0
    var current_views: Long = 0
    var total_words: Long = 0
    var comment_count: Int = 0
    var is_add: Int = 0
    var source_last_chapter_title: String? = null
    var tag_str: String? = null
    var total_chapter: Int = 0
    var durChapterIndex: Int = 0
    var durChapterPos: Int = 0
    var durChapterTime: Long = 0
    var durChapterTitle: String? = null
    var time: String = ""
    var chapter_name: String = ""
}
