// The app's HTTP client: a request made while the device has no network fails with NoInternetConnectionException.
package com.motorola.api.util

import android.content.Context
import android.net.ConnectivityManager
import com.motorola.api.authentication.ConfigProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.context.GlobalContext

// With no context given, the one Koin was started with is used.
class HttpInterceptorProviderImpl(private val context: Context? = null) : ConfigProvider, Interceptor {

    private val client: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(this).build() }

    override fun provideClient(): OkHttpClient = client

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) throw NoInternetConnectionException()
        return chain.proceed(chain.request())
    }

    private fun isConnected(): Boolean {
        val appContext = context ?: GlobalContext.getOrNull()?.getOrNull<Context>() ?: return true
        val connectivity = appContext.getSystemService(ConnectivityManager::class.java) ?: return true
        return connectivity.activeNetwork != null
    }
}
