/*
 * Loads a book's chapter directory: getDirectory gets the Long book id plus the fixed arguments
 * "asc", -1 and 1, and apiData() of the response is returned.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.ChapterResp
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetDirectoryClosure(
    private val bookId: Long
) : suspend (CoroutineScope) -> ChapterResp {

    override suspend fun invoke(scope: CoroutineScope): ChapterResp {
        return ServiceCreator.apiService.getDirectory(bookId, "asc", -1, 1).apiData()
    }
}
