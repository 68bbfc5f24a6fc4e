/*
 * Wraps the list of BookStoreModuleBean entries, kept in their given order.
 */
package com.solbeno.network.model

data class BookStoreResult(val list: List<BookStoreModuleBean>)
