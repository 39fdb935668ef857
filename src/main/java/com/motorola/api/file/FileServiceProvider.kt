/*
 * Builds the Retrofit instance for file downloads, using ServerOverride to pick the base URL and
 * the config provider to supply the HTTP client.
 */
package com.motorola.api.file

import com.motorola.api.http.ServerOverride
import com.motorola.api.authentication.ConfigProvider
import retrofit2.Retrofit

class FileServiceProvider(
    configProvider: ConfigProvider
) {
    /**
     * Lazy, so the client is requested only on first access and the same instance is reused
     * afterwards.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder().run {
            baseUrl(ServerOverride.apply("https://downloads.example"))
            client(configProvider.provideClient())
            build()
        }
    }
}
