// Gives the service providers the OkHttp client they build their Retrofit instances with.
package com.motorola.api.authentication

import android.content.Context
import com.motorola.api.util.HttpInterceptorProviderImpl
import okhttp3.OkHttpClient

interface ConfigProvider {

    fun provideClient(): OkHttpClient

    fun createClient(): OkHttpClient = provideClient()

    fun provide(): OkHttpClient = provideClient()

    companion object {
        // ConfigProvider() or ConfigProvider(context = androidContext()).
        operator fun invoke(context: Context? = null): ConfigProvider = HttpInterceptorProviderImpl(context)
    }
}
