/*
 * Checks two parts of the network layer under Robolectric: ApiResult.apiData, and the sign header
 * that SignInterceptor adds. apiData returns the data only when the code is 200 and the data is
 * not null; in every other case it throws ApiException. Each signing case makes a real OkHttp call
 * through send. send captures the request after SignInterceptor has run and answers it locally.
 * expectedSign then recomputes the sign from the request's own parameters with SignUtil and
 * compares the two.
 */
package com.solbeno.network

import app.common.util.SignUtil
import com.solbeno.network.api.ApiException
import com.solbeno.network.api.ApiResult
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Test
    fun apiDataNeedsCode200AndData() {
        assertEquals("书", ApiResult(200, "ok", "书").apiData())
        // A code other than 200 throws even when data is present, and the exception carries the
        // code and message just as the server sent them.
        val refused = assertThrows(ApiException::class.java) { ApiResult(401, "请先登录", "x").apiData() }
        assertEquals(401, refused.code)
        assertEquals("请先登录", refused.message)
        // Code 200 alone is not enough: null data throws as well.
        assertThrows(ApiException::class.java) { ApiResult<String>(200, "ok", null).apiData() }
    }

    /** Sends a request through SignInterceptor and returns what reached the server. */
    private fun send(request: Request): Request {
        var sent: Request? = null
        // This interceptor is added after SignInterceptor, so it sees the signed request. It
        // records that request and returns an empty JSON 200 without touching the network.
        OkHttpClient.Builder().addInterceptor(SignInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build().newCall(request).execute().close()
        return sent!!
    }

    /**
     * nonce and ts differ on every request, so they are read back from the sent headers; system is
     * always "1".
     */
    private fun expectedSign(sent: Request, params: Map<String, String>) = SignUtil.signForInspiry(
        params + mapOf("nonce" to sent.header("nonce")!!, "system" to "1", "ts" to sent.header("ts")!!)
    )

    @Test
    fun signsQueryFormAndJsonBodiesAsSignUtilComputes() {
        val get = send(Request.Builder().url("http://localhost/api/v1/book/searchBooks?keywords=剑&page=2").build())
        assertEquals(expectedSign(get, mapOf("keywords" to "剑", "page" to "2")), get.header("sign"))

        // The blank form field is left out of the expected parameters, so the sign must match as
        // if that field were absent.
        val form = send(Request.Builder().url("http://localhost/api/v1/book/addBookShelf")
            .post(FormBody.Builder().add("book_id", "7").add("empty", "").build()).build())
        assertEquals(expectedSign(form, mapOf("book_id" to "7")), form.header("sign"))

        val json = send(Request.Builder().url("http://localhost/api/v1/login")
            .post("""{"phone_number":"13800000000","captcha":"1234","type":"1"}""".toRequestBody("application/json".toMediaType()))
            .build())
        assertEquals(
            expectedSign(json, mapOf("phone_number" to "13800000000", "captcha" to "1234", "type" to "1")),
            json.header("sign")
        )

        // Nested values are signed as their compact JSON text, and null as the string "null". The
        // body must still parse to the same JSON, which shows that signing leaves it unchanged.
        val given = """{"ids":[1,2],"extra":{"from":"shelf"},"memo":null}"""
        val nested = send(Request.Builder().url("http://localhost/api/v1/public/actionReport")
            .post(given.toRequestBody("application/json".toMediaType())).build())
        val body = Buffer().also { nested.body!!.writeTo(it) }.readUtf8()
        assertEquals(JsonParser.parseString(given), JsonParser.parseString(body))
        assertEquals(
            expectedSign(nested, mapOf("ids" to "[1,2]", "extra" to """{"from":"shelf"}""", "memo" to "null")),
            nested.header("sign")
        )
    }
}
