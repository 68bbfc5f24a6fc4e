/*
 * Unwraps a server reply: apiData returns data only when code is 200 and data is non-null,
 * otherwise it throws ApiException.
 */
package com.solbeno.network.api

import androidx.annotation.Keep

@Keep
data class ApiResult<out T>(val code: Int, val message: String, private val data: T?) {

    fun apiData() = if (code == 200 && data != null) {
        data
    } else {
        throw ApiException(code,message)
    }

}
