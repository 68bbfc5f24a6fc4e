/*
 * Each invoke calls getShujiaList with the fixed arguments 100 and 1 and returns the ShujiaBean
 * from apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.ShujiaBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetShujiaListClosure : suspend (CoroutineScope) -> ShujiaBean {
    override suspend fun invoke(scope: CoroutineScope): ShujiaBean {
        return ServiceCreator.apiService.getShujiaList(100,1).apiData()
    }
}
