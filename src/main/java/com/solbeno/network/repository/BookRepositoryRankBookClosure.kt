/*
 * Captures a channel, a rank, a page number and a page size, and on invoke forwards them in that
 * order to rankBook. The RankBookList comes back through apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.RankBookList
import kotlinx.coroutines.CoroutineScope

class BookRepositoryRankBookClosure(
    private val channelId: Int,
    private val rankId: Int,
    private val pageNumber:Int,
    private val pageSize:Int
) : suspend (CoroutineScope) -> RankBookList {
    override suspend fun invoke(scope: CoroutineScope): RankBookList {
        return ServiceCreator.apiService.rankBook(channelId,rankId,pageNumber,pageSize).apiData()
    }
}
