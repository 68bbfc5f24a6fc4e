/*
 * One page of BookBean entries; page_size is a String, while the counters are Int.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

data class HistoryBean(var list: MutableList<BookBean>, var page_size: String, var total_count: Int, var page_number: Int)
