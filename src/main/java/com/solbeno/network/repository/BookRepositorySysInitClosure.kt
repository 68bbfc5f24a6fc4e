/*
 * Calls sysInit with no arguments each time it is invoked and returns the SysInitBean built by
 * apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.SysInitBean
import kotlinx.coroutines.CoroutineScope

class BookRepositorySysInitClosure : suspend (CoroutineScope) -> SysInitBean {
    override suspend fun invoke(scope: CoroutineScope): SysInitBean {
        return ServiceCreator.apiService.sysInit().apiData()
    }
}
