/*
 * Calls watchVideos with no arguments each time it is invoked and returns the FreeTimeBean
 * produced by apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.FreeTimeBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryWatchVideosClosure2 : suspend (CoroutineScope) -> FreeTimeBean {
    override suspend fun invoke(scope: CoroutineScope): FreeTimeBean {
        return ServiceCreator.apiService.watchVideos().apiData()
    }
}
