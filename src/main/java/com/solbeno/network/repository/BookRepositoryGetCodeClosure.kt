/*
 * Requests a code for the stored phone number; getCode always gets the fixed second argument "1",
 * and apiData() of the response is returned.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope

class BookRepositoryGetCodeClosure(
    private val phone: String
) : suspend (CoroutineScope) -> Default {

    override suspend fun invoke(scope: CoroutineScope): Default {
        return ServiceCreator.apiService.getCode(phone, "1").apiData()
    }
}
