/*
 * One page of BookBean entries, with total count and page position.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

data class BookStoreContentResult(val total_count: Int, val page_number: Int, val page_size: Int, val list: List<BookBean>)
