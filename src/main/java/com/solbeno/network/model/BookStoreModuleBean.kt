/*
 * One store module: its books, position and type fields, and optional tag, banner and navigator
 * lists.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

data class BookStoreModuleBean(
    var book_list: List<BookBean>,
    val location: Int,
    val location_id: Int,
    val is_have_more: Int,
    val type: Int,
    val id: Int,
    val product_id: Int,
    val tag_id: Int,
    val tag_list: List<StoreTagBean>? = null,
    val banner_list: List<BannerBean>? = null,
    val nav_list: List<StoreNavigatorBean>? = null,
    var info_pattern: Int = 0,
    val title: String
)
