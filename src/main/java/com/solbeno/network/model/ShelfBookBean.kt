/*
 * Bookshelf entry whose numeric fields have private setters, so only this class can assign them,
 * while its string fields are read-only empty defaults.
 */
package com.solbeno.network.model

class ShelfBookBean {
    var id: Int = 0
        private set
    var book_id: Int = 0
        private set
    var chapter_num: Int = 0
        private set
    var total_chapters: Int = 0
        private set
    var is_recommend: Int = 0
        private set
    val name: String = "";
    val book_author: String = "";
    val update_status: String = "";
    val category: String = "";
    val cover: String = "";
    val description: String = "";
}
