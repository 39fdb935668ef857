/*
 * Runs a request block and turns its outcome into an APIResult. A successful response becomes
 * Success, and an unsuccessful one is mapped through errorMapper. Thrown exceptions become failure
 * results, so callers get a value instead of an exception, except when the coroutine is cancelled.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class PlaceAlertApiDataSourceImplUpdatePlaceAlertInlinedRunRequestDefaultClosure(
    private val block: suspend () -> ApiEnvelope<*>,
    private val fallbackMapper: ResponseMapper?,
    private val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        @Suppress("TooGenericExceptionCaught")
        return try {
            try {
                val apiEnvelope = block()
                // Any status outside 2xx counts as unsuccessful, and the error response is turned
                // into a result by errorMapper.
                if (!apiEnvelope.isSuccessful()) {
                    return apiEnvelope.buildErrorResponse(errorMapper)
                }
                return APIResult.Success()
            } catch (e: SocketTimeoutException) {
                // A timed out request is reported as HTTP 408
                return APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
            }
        } catch (e: NoInternetConnectionException) {
            // A NoInternetConnectionException from block becomes ConnectionFailure, which carries
            // no status code.
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            return APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, e.message)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine actually stops; otherwise the general
            // Exception catch below would swallow it.
            throw e
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            // Any other exception is logged and then reported with code -1 and its message.
            return APIResult.Failure(-1, e.message)
        }
    }
}
