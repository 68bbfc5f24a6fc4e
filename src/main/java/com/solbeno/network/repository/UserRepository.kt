/*
 * Sends user-account requests to the shared API service: profile edits, feedback, logout, profile
 * fetch and reading preference. Each suspend call switches to the IO dispatcher and returns what
 * the response's apiData() yields. Profile edits and feedback post a JSON body built by mapToBody
 * from a string-keyed map, so the map's keys become the JSON field names.
 */
package com.solbeno.network.repository

import app.util.gson.GsonUtils
import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.BaseBean
import com.solbeno.network.model.Default
import com.solbeno.network.model.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class UserRepository {

    /**
     * Serializes the map with the shared Gson instance and wraps it in a body typed as UTF-8 JSON;
     * for example, type=1 becomes "type":1 in the JSON object.
     */
    fun mapToBody(map: HashMap<String, Any>): RequestBody {
        return RequestBody.create(
            "application/json;charset=UTF-8".toMediaTypeOrNull(),
            GsonUtils.gson().toJson(map)
        )
    }

    /**
     * 编辑资料
     */
    suspend fun editUserInfo(map: HashMap<String, Any>): BaseBean {
        return withContext(Dispatchers.IO) {
            val requestBody = mapToBody(map)
            ServiceCreator.apiService.editUserInfo(requestBody).apiData()
        }
    }

    suspend fun feedback(type: Int,content: String,screenshots: String,contact_way: String): Default {
        return withContext(Dispatchers.IO) {
            // These keys are the field names the server receives. All four are always sent, even
            // when a value is an empty string.
            val map = HashMap<String, Any>()
            map["type"] = type
            map["content"] = content
            map["screenshots"] = screenshots
            map["contact_way"] = contact_way
            val requestBody = mapToBody(map)
            ServiceCreator.apiService.feedback(requestBody).apiData()
        }
    }
    suspend fun getLogout(): BaseBean {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.getLogout().apiData()
        }
    }
    suspend fun getUserInfo(): UserInfoBean {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.getUserInfo().apiData()
        }
    }
    suspend fun setReadPreference(read_preference:Int): Default {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.setReadPreference(read_preference).apiData()
        }
    }
}
