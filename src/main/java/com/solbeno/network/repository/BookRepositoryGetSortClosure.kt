/*
 * Keeps one type value and, when invoked, passes it to getFenleiHomeList, returning the
 * FenleiListBean produced by apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.FenleiListBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetSortClosure(private val type: Int) : suspend (CoroutineScope) -> FenleiListBean {
    override suspend fun invoke(scope: CoroutineScope): FenleiListBean {
        return ServiceCreator.apiService.getFenleiHomeList(type).apiData()
    }
}
