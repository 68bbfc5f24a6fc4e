/*
 * Sends action reports: the public actionReport starts a Coroutine on the caller's scope
 * (Dispatchers.IO by default), which runs the private suspend overload, and that overload turns
 * the map into a JSON body and unwraps the response with apiData().
 */
package com.solbeno.network.repository

import app.core.base.help.coroutine.Coroutine
import app.util.gson.GsonUtils
import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class EventRepository {

    /**
     * 行为上报
     */
    private suspend fun actionReport(map: HashMap<String, Any>): Default {
        return ServiceCreator.apiService.actionReport(mapToBody(map)).apiData()
    }

    fun actionReport(scope: CoroutineScope, map: HashMap<String, Any>, context: CoroutineContext = Dispatchers.IO): Coroutine<Default> {
        return Coroutine.async(scope, context) {
            actionReport(map)
        }
    }

    private fun mapToBody(map: HashMap<String, Any>): RequestBody {
        // The whole map becomes one JSON object, so every key is sent as a field; an empty map is
        // sent as {}.
        return RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), GsonUtils.gson().toJson(map))
    }
}
