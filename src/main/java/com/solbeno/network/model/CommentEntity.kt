package com.solbeno.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the book detail list: 1 add comment, 2 comment, 3 more, 6 no data. */
class CommentEntity(val commentList: CommentItem, private val type: Int) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
