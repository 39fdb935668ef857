package com.motorola.api.location

import retrofit2.Retrofit as v_2
import j8.LocationService
import retrofit2.converter.gson.GsonConverterFactory as a_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import l9.UrlObserver
import com.motorola.api.authentication.ConfigProvider
import p9.AppConfig
import p9.BaseUrlProvider
import com.motorola.spaces.core.log.LogTags
import yk.h_2

class LocationServiceProvider(
    private val appConfig: AppConfig,
    private val clientFactory: ConfigProvider,
    private val urlProvider: BaseUrlProvider,
) {

    private var service: LocationService? = null
    private var retrofit: v_2? = null
    private val mutex = Mutex()

    private val serverObserver = object : UrlObserver {
        override suspend fun urlUpdated() = mutex.withLock {
            retrofit = createRetrofit().also { retrofit ->
                service = retrofit.b(LocationService::class.java)
                LogTags.v("SP.Spaces") { "Location Server base url updated" }
            }
        }
    }

    private fun createRetrofit(): v_2 {
        if (retrofit == null) appConfig.addObserver(serverObserver)
        val url = urlProvider.get()
        return v_2.b().apply {
            b(if (h_2.J0(url, "location-server/", false)) h_2.P0(url, "location-server/", "") else url)
            a(a_2.c())
            d(this@LocationServiceProvider.clientFactory.createClient())
        }.c()
    }

    suspend fun getServer(): LocationService = mutex.withLock {
        service ?: (retrofit ?: createRetrofit().also { retrofit = it })
            .b(LocationService::class.java)
            .also { service = it }
    }
}
