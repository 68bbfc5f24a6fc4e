/*
 * Stores the four filter values and a page number, and on invoke forwards them to getSearchList,
 * returning that page as a BookStoreContentResult.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.BookStoreContentResult
import kotlinx.coroutines.CoroutineScope

// Loads one page (20 items) of the filtered search list
class BookRepositoryGetSearchListClosure(
    private val type: Int,
    private val cateId: Int,
    private val wordStatus: Int,
    private val updateStatus: Int,
    private val page: Int
) : suspend (CoroutineScope) -> BookStoreContentResult {
    override suspend fun invoke(scope: CoroutineScope): BookStoreContentResult {
        // The argument order must match getSearchList: type, cateId, wordStatus, updateStatus, the
        // fixed 20, then page.
        return ServiceCreator.apiService.getSearchList(type,cateId,wordStatus,updateStatus,20,page).apiData()
    }
}
