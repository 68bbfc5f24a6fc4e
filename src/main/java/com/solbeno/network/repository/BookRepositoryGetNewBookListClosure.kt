/*
 * Fetches the new-book list for the stored id through getNewBookList and returns apiData() of the
 * response each time the instance is invoked.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.NewBook
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetNewBookListClosure(
    private val id: Int
) : suspend (CoroutineScope) -> NewBook {

    override suspend fun invoke(scope: CoroutineScope): NewBook {
        return ServiceCreator.apiService.getNewBookList(id).apiData()
    }
}
