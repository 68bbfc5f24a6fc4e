/*
 * Holds one bookids string and, when invoked, passes it unchanged to deleShujia, returning the
 * Default result of apiData().
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope

class BookRepositoryDeleteShujiaClosure(
    private val bookids: String
) : suspend (CoroutineScope) -> Default {

    override suspend fun invoke(scope: CoroutineScope): Default {
        return ServiceCreator.apiService.deleShujia(bookids).apiData()
    }
}
