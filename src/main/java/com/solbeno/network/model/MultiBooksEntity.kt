/*
 * List item that holds either a book or an ad, chosen by type.
 */
package com.solbeno.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiBooksEntity(var type: Int) : MultiItemEntity {
    var book: BookDetailBean? = null
    var ad_pos = 0
    var neeedUploadClick = true
    var needUploadShow = true
    /**
     * Returns the constructor's type unchanged, so a multi-item adapter picks the layout by
     * TYPE_BOOK or TYPE_AD.
     */
    override val itemType: Int
        get() = type

    companion object {
        const val TYPE_BOOK = 0x01
        const val TYPE_AD = 0x02
    }
}
