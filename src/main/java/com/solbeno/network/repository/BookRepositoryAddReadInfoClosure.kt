/*
 * Builds a read-info request for one book, chapter and duration; invoke puts them in a string map,
 * converts it with repository.mapToBody, calls addReadeInfo and returns apiData() of the response.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.BaseBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryAddReadInfoClosure(
    private val bookId: Int,
    private val chapterId: Int,
    private val time: Long,
    private val repository: BookRepository
) : suspend (CoroutineScope) -> BaseBean {

    override suspend fun invoke(scope: CoroutineScope): BaseBean {
        // Values are turned into strings by templates, so a time of 1500L is sent as "1500"; type
        // is always "1".
        val map = HashMap<String, String>().apply {
            put("book_id", "$bookId")
            put("chapter_id", "$chapterId")
            put("duration", "$time")
            put("type", "1")
        }
        return ServiceCreator.apiService.addReadeInfo(repository.mapToBody(map)).apiData()
    }
}
