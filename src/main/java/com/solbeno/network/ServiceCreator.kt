/*
 * The Retrofit BookService is built on first use and cached. Setting baseUrl drops the cache, so
 * the next access builds a client for the new address. Each request carries the current AppCache
 * token as a token header when one is set, then passes through SignInterceptor.
 */
package com.solbeno.network

import com.solbeno.network.api.BookService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ServiceCreator {
    /** The book server: a setting (system property "book.server"), by default the stub server on this machine. */
    var baseUrl: String = System.getProperty("book.server") ?: "http://localhost:8765/"
        set(value) {
            field = value
            service = null
        }

    private var service: BookService? = null

    /**
     * The renamed JVM getter keeps the property from clashing with the getApiService function
     * below.
     */
    @get:JvmName("apiServiceRef")
    val apiService: BookService
        get() = service ?: create().also { service = it }

    fun getApiService() = apiService

    private fun create(): BookService {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = AppCache.token
                val request = chain.request()
                chain.proceed(if (token == null) request else request.newBuilder().header("token", token).build())
            }
            .addInterceptor(SignInterceptor())
            .build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(BookService::class.java)
    }
}
