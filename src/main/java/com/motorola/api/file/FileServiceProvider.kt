package com.motorola.api.file

import com.motorola.api.authentication.ConfigProvider
import retrofit2.Retrofit

class FileServiceProvider(
    configProvider: ConfigProvider
) {
    val retrofit: Retrofit by lazy {
        Retrofit.Builder().run {
            baseUrl("https://downloads.example")
            client(configProvider.provideClient())
            build()
        }
    }
}
