/*
 * Builds Retrofit ApiService proxies for any base URL, all sharing one lazily built OkHttpClient
 * with timeouts and two interceptors. The companion creates a single RestApiClient when it is
 * initialized and exposes it as shared.
 */
package com.motorola.metrics.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory as ConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class RestApiClient {

    /**
     * Built on the first createService call and reused by every service this instance creates.
     */
    private val okHttpClient : OkHttpClient by lazy {

        // Level NONE means this interceptor logs nothing.
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

        val client: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(RequestInterceptor())

        client.build()
    }

    /**
     * Retrofit rejects a base URL it cannot parse or whose path lacks a trailing slash.
     */
    fun createService(baseUrl : String): ApiService {
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactory.create())
            .client(okHttpClient)

        return builder.build().create(ApiService::class.java)

    }

    companion object {
        private var instance: RestApiClient? = null
        val shared: RestApiClient

        // Creates the single client on first access of the companion
        init {
            // The companion init runs once, so instance is still null here.
            if (instance == null) {
                instance = RestApiClient()
            }
            shared = instance!!
        }
    }
}
