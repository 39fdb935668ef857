// Retrofit interface of the location server (paths under location-server/).
package com.motorola.api.location

import com.motorola.api.location.model.PendingLocationResult
import com.motorola.api.location.model.request.NewLocationBody
import com.motorola.repository.model.remote.APIMemberLocation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Every call returns Retrofit's Response, so a non-2xx status arrives as a value carrying its
 * error body rather than as an exception.
 */
interface LocationService {
    /**
     * The key goes out unchanged as the whole Authorization header value.
     */
    @GET("location-server/locations/pending")
    suspend fun getPendingLocation(@Header("Authorization") familyHubApiKey: String): Response<PendingLocationResult>

    /**
     * Each map entry becomes one query parameter; an empty map sends none.
     */
    @GET("location-server/locations")
    suspend fun getFamilyMembersLocation(
        @Header("Authorization") familyHubApiKey: String,
        @QueryMap query: Map<String, String>,
    ): Response<List<APIMemberLocation>>

    /**
     * With Response<Unit>, only the status tells whether the send succeeded.
     */
    @POST("location-server/locations")
    suspend fun sendLocation(@Header("Authorization") familyHubApiKey: String, @Body body: NewLocationBody): Response<Unit>
}
