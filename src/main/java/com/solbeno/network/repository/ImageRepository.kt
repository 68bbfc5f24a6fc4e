/*
 * Wraps image calls to the API service, each run on Dispatchers.IO: getImage returns the raw
 * response body for a source string, and update uploads a file as a multipart part together with
 * string params.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.api.ApiResult
import com.solbeno.network.model.UpdateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 图片
 */
class ImageRepository {

    //获取图片
    suspend fun getImage(src: String): ResponseBody {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.getImage(src)
        }
    }

    /**
     * 更新用户头像
     */
    suspend fun update(params: HashMap<String, String>, file: File): ApiResult<UpdateBean> {
        return withContext(Dispatchers.IO) {
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            val requestBody = RequestBody.create(mediaType, file)//文件
            // The file becomes a form-data part named picture that carries the file's own name,
            // while params are passed to updateUserImg as a separate argument.
            val part = MultipartBody.Part.createFormData("picture", file.name, requestBody)
            ServiceCreator.apiService.updateUserImg(params, part)
        }
    }
}
