/*
 * Signs outgoing OkHttp requests by attaching nonce, system, ts and sign headers. intercept routes
 * POST requests through addPostBaseParams, which picks a signer by body type, and GET requests
 * through addGetBaseParams; other methods pass through untouched. Each signer gathers the
 * request's parameters into a map, adds the same nonce, system and ts values it puts in the
 * headers, and passes that map to SignUtil.signForInspiry for the sign header. The JSON signer
 * also replaces the body with one rebuilt from the parsed map.
 */
package com.solbeno.network

import android.net.Uri
import android.text.TextUtils
import app.common.util.SignUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

/**
 * Holds no per-request state, so one instance can serve concurrent calls; each request draws its
 * own timestamp and nonce.
 */
class SignInterceptor : Interceptor {

    private val REQUEST_METHOD_GET = "GET"
    private val REQUEST_METHOD_POST = "POST"
    private val REQUEST_COMMON_PARAM_PLATFORM = "2"
    private val REQUEST_COMMON_PARAM_PERSONALID = "0"
    private val REQUEST_COMMON_PARAM_USERID_DEFAULT = "0"
    private val REQUEST_COMMON_PARAM_TOKEN_DEFAULT = ""

    /**
     * Signs the query parameters without changing the URL. Repeated keys keep only the last value,
     * so for ?a=1&a=2 the signed map holds a=2.
     */
    private fun addGetBaseParams(request: Request): Request {
        val url = request.url
        val map = HashMap<String, String>()
        for (index in 0 until url.querySize) {
            val key = url.queryParameterName(index)
            val value = url.queryParameterValue(index)
            map[key] = value!!
        }

        val ts = System.currentTimeMillis()
        val nonce = randoms()

        // These three entries must match the headers below exactly, because the signature is
        // computed over them.
        map["nonce"] = "$nonce"
        map["system"] = "1"
        map["ts"] = "$ts"
        return request.newBuilder().url(request.url)
            .addHeader(
                "nonce",
                map["nonce"].toString()
            ).addHeader(
                "system",
                map["system"].toString()
            ).addHeader(
                "ts",
                map["ts"].toString()
            ).addHeader("sign", SignUtil.signForInspiry(map)).build()
    }

    /**
     * 添加基础参数
     */
    private fun addPostBaseParams(request: Request): Request {
        // FormBody and MultipartBody are checked before the generic case; a POST with no body is
        // sent unsigned.
        return if (request.body is FormBody) {
            formBodySign(request)
        } else if (request.body is MultipartBody) {
            multipartBodySign(request)
        } else {
            if (request.body != null) {
                requestBodySign(request)
            } else {
                request
            }
        }
    }

    /**
     * 通过url格式参数签名
     */
    private fun formBodySign(request: Request): Request {
        // Fields with empty values are left out of the signed map, so name=&age=3 is signed as
        // age=3 plus the three added fields.
        val requestBody = request.body as FormBody
        val formBody = FormBody.Builder()
        val hashMap = HashMap<String, String>()
        for (index in 0 until requestBody.size) {
            if (requestBody.value(index).isNotEmpty()) {
                formBody.add(requestBody.name(index), requestBody.value(index))
                hashMap[requestBody.name(index)] = requestBody.value(index)
            }
        }

        val ts = System.currentTimeMillis()
        val nonce = randoms()

        hashMap["nonce"] = "$nonce"
        hashMap["system"] = "1"
        hashMap["ts"] = "$ts"
        return request.newBuilder().url(request.url)
            .addHeader(
                "nonce",
                hashMap["nonce"].toString()
            ).addHeader(
                "system",
                hashMap["system"].toString()
            ).addHeader(
                "ts",
                hashMap["ts"].toString()
            ).addHeader("sign", SignUtil.signForInspiry(hashMap)).post(requestBody).build()
    }

    /**
     * 通过url格式参数签名
     */
    private fun multipartBodySign(request: Request): Request {
        // Signs only the URL query pairs plus the added fields; multipart part contents do not
        // enter the signature.
        val ts = System.currentTimeMillis()

        val hashMap = HashMap<String, String>()
        val requestBody = request.body as MultipartBody
        val builder = MultipartBody.Builder()
        for (index in 0 until requestBody.size) {
            builder.addPart(requestBody.part(index))
        }

        // Uses the encoded query, so percent-escapes stay in the signed values exactly as they
        // appear in the URL.
        val params = Uri.parse(request.url.toString()).encodedQuery
        if (!TextUtils.isEmpty(params)) {
            val strings = params!!.split("&").toTypedArray()
            for (index in strings.indices) {
                val item = strings[index].split("=").toTypedArray()
                // Only pieces with exactly one '=' are kept: for a=1&b&c=x=y only a=1 is signed.
                if (item.size == 2) {
                    hashMap[item[0]] = item[1]
                    builder.addFormDataPart(item[0], item[1])
                }
            }
        }
        val url = request.url.newBuilder().build()

        val nonce = randoms()
        hashMap["nonce"] = "$nonce"
        hashMap["system"] = "1"
        hashMap["ts"] = "$ts"
        return request.newBuilder().url(url)
            .addHeader(
                "nonce",
                hashMap["nonce"].toString()
            ).addHeader(
                "system",
                hashMap["system"].toString()
            ).addHeader(
                "ts",
                hashMap["ts"].toString()
            ).addHeader("sign", SignUtil.signForInspiry(hashMap)).post(requestBody).build()
    }

    /**
     * 通过Json格式参数进行签名
     */
    private fun requestBodySign(request: Request): Request {
        // Parses the JSON body into a map, re-sends it as UTF-8 JSON and signs the map with the
        // extra fields.
        val ts = System.currentTimeMillis()

        val buffer = Buffer()
        val requestBody = request.body
        try {
            // If writing the body fails the error is only printed and signing continues with
            // whatever reached the buffer, possibly an empty map.
            requestBody!!.writeTo(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Falls back to UTF-8 when the content type is missing or names no charset.
        val charset: Charset =
            requestBody!!.contentType()?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")

        val hashMap = getMap(buffer.readString(charset))

        // the body is serialized before the signing fields are added
        val newBody = RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), JSONObject(hashMap).toString())

        val nonce = randoms()
        hashMap["nonce"] = nonce.toString()
        hashMap["system"] = "1"
        hashMap["ts"] = "$ts"
        return request.newBuilder().url(request.url)
            .addHeader(
                "nonce",
                hashMap["nonce"].toString()
            ).addHeader(
                "system",
                hashMap["system"].toString()
            ).addHeader(
                "ts",
                hashMap["ts"].toString()
            ).addHeader("sign", SignUtil.signForInspiry(hashMap)).post(newBody).build()
    }

    /**
     * Flattens only the top level of a JSON object; nested objects and arrays stay as values. Keys
     * whose value prints as an empty string are dropped. Empty input gives an empty map, and
     * malformed JSON prints the error and returns the entries collected before it.
     */
    fun getMap(jsonString: String): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        if (jsonString.isEmpty()) return map
        try {
            val jsonObject = JSONObject(jsonString)
            val iterator = jsonObject.keys()
            var key = ""
            while (iterator.hasNext()) {
                key = iterator.next()
                val value = jsonObject[key]
                if (value.toString().isNotEmpty()) {
                    map[key] = value
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Method names are compared case-sensitively against upper-case "GET" and "POST".
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        request = if (REQUEST_METHOD_POST == request.method) {
            addPostBaseParams(request)
        } else if (REQUEST_METHOD_GET == request.method) {
            addGetBaseParams(request)
        } else {
            request
        }

        return chain.proceed(request)
    }

    /**
     * Returns a value from 1000 to 1000000, both ends included.
     */
    fun randoms(): Int {
        return (1000..1000000).random()
    }
}
