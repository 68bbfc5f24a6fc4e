/*
 * Submits feedback: invoke packs type, content, screenshots and contact way into a map, converts
 * it with repository.mapToBody for the feedback call, and returns apiData() of the response.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope

class BookRepositoryFeedbackClosure(
    private val type: Int,
    private val content: String,
    private val screenshots: String,
    private val contactWay: String,
    private val repository: BookRepository
) : suspend (CoroutineScope) -> Default {

    override suspend fun invoke(scope: CoroutineScope): Default {
        // Values keep their own types here, unlike the string maps of the read-info and history
        // requests, so type goes in as an Int.
        val map = HashMap<String, Any>()
        map["type"] = type
        map["content"] = content
        map["screenshots"] = screenshots
        map["contact_way"] = contactWay
        return ServiceCreator.apiService.feedback(repository.mapToBody(map)).apiData()
    }
}
