/*
 * Keeps an integer book id and, when invoked, passes it to subBookHistory, returning the Default
 * result from apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope

class BookRepositorySubBookHistoryClosure(private val bookId:Int,) : suspend (CoroutineScope) -> Default {
    override suspend fun invoke(scope: CoroutineScope): Default {
        return ServiceCreator.apiService.subBookHistory(bookId).apiData()
    }
}
