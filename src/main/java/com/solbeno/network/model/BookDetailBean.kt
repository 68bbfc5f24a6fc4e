/*
 * Pairs one book's BookBean with its list of comment items.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

data class BookDetailBean(
    var book_info: BookBean,
    var comment_info: List<CommentItem>
)
