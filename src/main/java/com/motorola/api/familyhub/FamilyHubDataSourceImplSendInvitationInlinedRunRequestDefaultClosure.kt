/*
 * Performs one request through openConnection and reduces the outcome to an APIResult, and is
 * called as a suspend function of a CoroutineScope. A 2xx response yields an empty Success without
 * reading its body. A non-2xx status is passed with errorHandler to buildErrorResponse, and thrown
 * exceptions become fixed failure results.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class FamilyHubDataSourceImplSendInvitationInlinedRunRequestDefaultClosure(
    private val openConnection: suspend () -> ApiEnvelope<*>,
    private val successHandler: ResponseMapper,
    private val errorHandler: ResponseMapper
): suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult =
        try {
            val response = openConnection()
            // Retrofit counts codes 200 to 299 as successful, so a 404 or 500 response takes this
            // branch.
            if (!response.isSuccessful) {
                buildErrorResponse(response, errorHandler)
            } else APIResult.Success()
        } catch (e: SocketTimeoutException) {
            APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            // This clause sits before the general Exception clause, so an IllegalArgumentException
            // maps to 404 and keeps its message.
            APIResult.Failure(
                HttpURLConnection.HTTP_NOT_FOUND,
                e.message
            )
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(-1, e.message)
        }
}
