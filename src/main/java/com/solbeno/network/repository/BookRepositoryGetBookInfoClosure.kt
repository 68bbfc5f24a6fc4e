/*
 * Loads one book's details by its Long id through getBookInfo and returns apiData() of the
 * response each time the instance is invoked.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.BookDetailBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetBookInfoClosure(
    private val bookId: Long
) : suspend (CoroutineScope) -> BookDetailBean {

    override suspend fun invoke(scope: CoroutineScope): BookDetailBean {
        return ServiceCreator.apiService.getBookInfo(bookId).apiData()
    }
}
