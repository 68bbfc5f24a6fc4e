/*
 * Generic page of a count and three lists of T, kept from shrinking.
 */
package com.solbeno.network.model

import androidx.annotation.Keep

@Keep
data class Pagination<out T>(
    val count: Int,
    val bookList: List<T>,
    val bookRankList: List<T>,
    val searchTermsList: List<T>
)
