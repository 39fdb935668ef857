/*
 * Lazily builds one Retrofit instance and one LocationService and caches them, both guarded by a
 * single mutex. The first build registers an observer with appConfig. When that observer fires, it
 * rebuilds Retrofit from the current base URL and replaces the cached service, so later getServer
 * calls return a client for the new server.
 */
package com.motorola.api.location

import com.motorola.api.http.ServerOverride
import retrofit2.Retrofit as v_2
import retrofit2.converter.gson.GsonConverterFactory as a_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.api.metrics.UrlObserver
import com.motorola.api.authentication.ConfigProvider
import com.motorola.api.authentication.AppConfig
import com.motorola.api.metrics.BaseUrlProvider
import com.motorola.spaces.core.log.LogTags

class LocationServiceProvider(
    private val appConfig: AppConfig,
    private val clientFactory: ConfigProvider,
    private val urlProvider: BaseUrlProvider,
) {

    private var service: LocationService? = null
    private var retrofit: v_2? = null
    private val mutex = Mutex()

    private val serverObserver = object : UrlObserver {
        // This holds the same mutex as getServer, so a caller never receives a service taken
        // halfway through a rebuild.
        override suspend fun urlUpdated() = mutex.withLock {
            retrofit = createRetrofit().also { retrofit ->
                service = retrofit.create(LocationService::class.java)
                LogTags.v("SP.Spaces") { "Location Server base url updated" }
            }
        }
    }

    private fun createRetrofit(): v_2 {
        // retrofit is null only before the first build, so the observer is added once; rebuilds
        // triggered by the observer do not register it again.
        if (retrofit == null) appConfig.addObserver(serverObserver)
        val url = urlProvider.get()
        return v_2.Builder().apply {
            // Every occurrence of "location-server/" is removed, not only the trailing one, so
            // "base/location-server/" becomes "base/".
            baseUrl(ServerOverride.apply(if (url.endsWith("location-server/")) url.replace("location-server/", "") else url))
            addConverterFactory(a_2.create())
            client(this@LocationServiceProvider.clientFactory.createClient())
        }.build()
    }

    suspend fun getServer(): LocationService = mutex.withLock {
        // The service is rebuilt from the cached Retrofit instance when one exists, and Retrofit
        // is created only on the very first call.
        service ?: (retrofit ?: createRetrofit().also { retrofit = it })
            .create(LocationService::class.java)
            .also { service = it }
    }
}
