/*
 * Fetches one page of book history: invoke puts a fixed count of "200" and the page pn as strings
 * into a map, converts it with repository.mapToBody, and returns apiData() of the bookHistory
 * response.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.HistoryBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryBookHistoryClosure(
    private val pn: Int,
    private val repository: BookRepository
) : suspend (CoroutineScope) -> HistoryBean {

    override suspend fun invoke(scope: CoroutineScope): HistoryBean {
        val map = HashMap<String, String>()
        map["count"] = "200"
        map["page"] = pn.toString()
        return ServiceCreator.apiService.bookHistory(repository.mapToBody(map)).apiData()
    }
}
