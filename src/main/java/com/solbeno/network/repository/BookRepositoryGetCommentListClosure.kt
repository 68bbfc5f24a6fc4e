/*
 * Loads one page of comments for a book: bookId, count and page go to getCommentList in that
 * order, and apiData() of the response is returned as a CommentList.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.CommentList
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetCommentListClosure(
    private val bookId: Int,
    private val count: Int,
    private val page: Int
) : suspend (CoroutineScope) -> CommentList {

    override suspend fun invoke(scope: CoroutineScope): CommentList {
        return ServiceCreator.apiService.getCommentList(bookId, count, page).apiData()
    }
}
