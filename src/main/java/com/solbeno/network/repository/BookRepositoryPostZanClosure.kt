/*
 * Sends postZan for one comment id with the fixed second argument 1 and returns apiData() of the
 * response; every invoke repeats the same request.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope

class BookRepositoryPostZanClosure(private val commentId:Int) : suspend (CoroutineScope) -> Default {
    override suspend fun invoke(scope: CoroutineScope): Default {
        return ServiceCreator.apiService.postZan(commentId,1).apiData()
    }
}
