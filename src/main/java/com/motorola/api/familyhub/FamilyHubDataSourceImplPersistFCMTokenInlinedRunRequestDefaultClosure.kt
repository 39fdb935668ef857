/*
 * Runs the request that persists the FCM token and turns the result into an APIResult. Success
 * needs only a 2xx status, while other statuses are decoded by buildErrorResponse using
 * errorMapper. Exceptions thrown by block are mapped to fixed results: timeout to 408, no
 * connection to ConnectionFailure, IllegalArgumentException to 404, and all others to -1.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.APIResult.ConnectionFailure
import com.motorola.repository.model.remote.APIResult.Failure
import com.motorola.repository.model.remote.APIResult.Success
import retrofit2.Response as ApiEnvelope
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class FamilyHubDataSourceImplPersistFCMTokenInlinedRunRequestDefaultClosure(private val block: suspend () -> ApiEnvelope<*>?, private val mapper: ResponseMapper?, private val errorMapper: ResponseMapper?) {
    suspend operator fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // A missing response falls through to the generic failure below
            val apiResponse = block()!!
            if (!apiResponse.isSuccessful) {
                buildErrorResponse(apiResponse, errorMapper)
            } else {
                // The reply body is ignored, so Success holds no data for this call.
                Success()
            }
        } catch (e: SocketTimeoutException) {
            // No message is attached to the timeout result, only the 408 code.
            Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        } catch (e: NoInternetConnectionException) {
            ConnectionFailure
        } catch (e: IllegalArgumentException) {
            Failure(HttpURLConnection.HTTP_NOT_FOUND, e.message)
        } catch (exception: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = " + exception.cause + " - " + exception.message)
            // Unexpected exceptions are logged with their cause and message, then returned as
            // Failure(-1).
            Failure(-1, exception.message)
        }
    }
}
