/*
 * Calls subBookRead with durChapter, bookId and durChapterId in constructor order and returns
 * apiData() of the response; all three are Int, so swapped arguments still compile.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope

class BookRepositorySubBookReadClosure(
    private val durChapter:Int,
    private val bookId:Int,
    private val durChapterId:Int
) : suspend (CoroutineScope) -> Default {
    override suspend fun invoke(scope: CoroutineScope): Default {
        return ServiceCreator.apiService.subBookRead(durChapter,bookId,durChapterId).apiData()
    }
}
