/*
 * Builds a Retrofit client and metrics service lazily on the first getServer call, then rebuilds
 * both when the app config reports a base URL change. A mutex guards the shared retrofit and
 * service fields, so a rebuild and a lookup never interleave.
 */
package com.motorola.api.metrics

import com.motorola.api.http.ServerOverride
import com.motorola.api.authentication.AppConfig
import retrofit2.Retrofit as v_2
import retrofit2.converter.gson.GsonConverterFactory as a_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.api.authentication.ConfigProvider

class MetricsServiceProvider(
    private val httpClientProvider: ConfigProvider,
    private val baseUrlProvider: BaseUrlProvider,
    private val urlSource: AppConfig
) {

    private var service: MetricsService? = null
    private var retrofit: v_2? = null

    private val mutex = Mutex()

    private val urlObserver = object : UrlObserver {

        override suspend fun urlUpdated() {
            mutex.withLock {
                // Retrofit is already set when this runs, so createRetrofit does not register the
                // observer a second time.
                retrofit = createRetrofit()
                service = retrofit?.create(MetricsService::class.java)
            }
        }
    }

    private fun createRetrofit(): v_2 {
        // Register for base url changes only once, on the first build
        if (retrofit == null) {
            urlSource.addObserver(urlObserver)
        }
        val baseUrl = baseUrlProvider.get()
        return v_2.Builder().apply {
            baseUrl(ServerOverride.apply(baseUrl))
            addConverterFactory(a_2.create())
            client(httpClientProvider.provide())
        }.build()
    }

    suspend fun getServer() = mutex.withLock {
        if (service == null) {
            // An existing Retrofit is reused when only the service is missing; otherwise a new one
            // is built and stored first.
            service = (retrofit ?: createRetrofit().also {
                retrofit = it
            })
                .create(MetricsService::class.java)
        }

        service!!
    }
}
