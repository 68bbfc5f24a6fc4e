/*
 * Fetches book store content for the stored id through getBookList; each invoke repeats the
 * request and returns apiData() of the response as a BookStoreContentResult.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.BookStoreContentResult
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetBookListClosure(
    private val id: Int
) : suspend (CoroutineScope) -> BookStoreContentResult {

    override suspend fun invoke(scope: CoroutineScope): BookStoreContentResult {
        return ServiceCreator.apiService.getBookList(id).apiData()
    }
}
