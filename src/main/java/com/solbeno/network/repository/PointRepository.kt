/*
 * Posts a selected search book to the server: selectedSearchBooks builds a one-entry map, encodes
 * it as JSON through mapToBody and unwraps the reply with apiData(), all on Dispatchers.IO.
 */
package com.solbeno.network.repository

import app.util.gson.GsonUtils
import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.Default
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 书籍
 */
class PointRepository {

    /**
     * 搜索选中的书
     */
    suspend fun selectedSearchBooks(bookId: Long): Default {
        return withContext(Dispatchers.IO) {
            val paramsMap = HashMap<String, Any>()
            // The id is stored as a Long, so Gson writes it as a JSON number, e.g. bookId 42 gives
            // {"book_id":42}.
            paramsMap["book_id"] = bookId
            ServiceCreator.apiService.selectedSearchBooks(mapToBody(paramsMap)).apiData()
        }
    }

    internal fun mapToBody(map: HashMap<String, Any>): RequestBody {
        return RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), GsonUtils.gson().toJson(map))
    }
}
