// Retrofit interface of the file host: downloads a file (a member's avatar) by its URL or path.
package com.motorola.api.file

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ServiceFile {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileName: String): Response<ResponseBody>
}
