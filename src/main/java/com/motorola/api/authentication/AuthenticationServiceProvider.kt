/*
 * Builds and caches a Retrofit client and the AuthenticationApi created from it, aimed at the
 * authentication server that matches the configured cloud server. getServer creates both lazily on
 * first use, and that first build registers an observer with the AppConfig. Each later URL update
 * rebuilds both, and one Mutex guards both fields on the two paths.
 */
package com.motorola.api.authentication

import com.motorola.api.http.ServerOverride
import android.util.Log
import com.motorola.api.authentication.model.AuthenticationServer
import com.motorola.repository.model.remote.CloudServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.api.authentication.ServerUrlObserver
import com.motorola.api.authentication.ConfigProvider
import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.AuthenticationServerMapper
import com.motorola.api.authentication.service.AuthenticationApi

class AuthenticationServiceProvider(
    private val serverSource: AppConfig,
    private val serverMapper: AuthenticationServerMapper,
    private val urlProvider: ConfigProvider
) {

    private var retrofit: Retrofit? = null
    private var authService: AuthenticationApi? = null
    private val mutex = Mutex()

    private fun buildRetrofit(): Retrofit {
        // The first build also subscribes to server changes
        if (retrofit == null)
            // Only the first build subscribes, because retrofit is still null then; rebuilds from
            // urlUpdated find it set, so the observer is not registered twice.
            serverSource.addServerUrlObserver(serverObserver)

        val retrofitBuilder = Retrofit.Builder().apply {

                // The when has no else branch, so every CloudServer case needs a matching
                // AuthenticationServer here; for example, PRODUCTION selects
                // AuthenticationServer.PRODUCTION.
                val server = when (serverSource.getCloudServer()) {
                    CloudServer.TEST -> AuthenticationServer.TEST
                    CloudServer.DEVELOPMENT -> AuthenticationServer.DEVELOPMENT
                    CloudServer.STAGING -> AuthenticationServer.STAGING
                    CloudServer.PRODUCTION -> AuthenticationServer.PRODUCTION
                }
            Log.i("SP.Spaces", "Authentication server - $server")
            baseUrl(ServerOverride.apply(server.url))

            addConverterFactory(GsonConverterFactory.create())
            client(urlProvider.provideClient())
        }

        return retrofitBuilder.build()
    }

    // Rebuilds the service whenever the server URL changes
    private val serverObserver: ServerUrlObserver = object : ServerUrlObserver {
        override suspend fun urlUpdated() {
            // This is the same lock getServer takes, so a caller never gets a service built from
            // the old Retrofit while the new one is being swapped in.
            mutex.withLock {
                retrofit = buildRetrofit()
                authService = retrofit!!.create(AuthenticationApi::class.java)
            }
        }
    }

    /**
     * Returns the cached service if there is one; otherwise it reuses or builds the Retrofit, then
     * creates and caches the service.
     */
    suspend fun getServer(): AuthenticationApi {
        return mutex.withLock {
            authService ?: run {
                return@run (retrofit ?: run {
                    return@run buildRetrofit().also { retrofit = it }
                }).create(AuthenticationApi::class.java).also { authService = it }
            }
        }
    }
}
