package com.motorola.billingclient.api.implementation.repository

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the billing token as a bearer authorization header to every request.
 */
internal class BillingClientRepositoryClosure(
    private val billingToken: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer $billingToken")
            .build()
        return chain.proceed(request)
    }
}
