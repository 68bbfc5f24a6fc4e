/*
 * Requests the VIP list with no arguments whenever it is invoked and returns the VipPageList
 * obtained through apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.VipPageList
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetVipListClosure2 : suspend (CoroutineScope) -> VipPageList {
    override suspend fun invoke(scope: CoroutineScope): VipPageList {
        return ServiceCreator.apiService.getVipList().apiData()
    }
}
