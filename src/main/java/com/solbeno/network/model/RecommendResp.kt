/*
 * Recommendation entry where book_ids is one String, while books_info holds BookBean objects.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

data class RecommendResp(
    var id: Int,
    var book_ids: String,
    var url: String,
    var location: Int,
    var title: String,
    var books_info: MutableList<BookBean>
)
