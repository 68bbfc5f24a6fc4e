/*
 * Generic wrapper of one recommendBookList of T, kept from shrinking.
 */
package com.solbeno.network.model

import androidx.annotation.Keep

@Keep
data class PaginationSimilar<out T>(
    val recommendBookList: List<T>
)
