// Moto metrics SDK: marks every request of its HTTP client as one that takes a JSON answer.
package com.motorola.metrics.network

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
