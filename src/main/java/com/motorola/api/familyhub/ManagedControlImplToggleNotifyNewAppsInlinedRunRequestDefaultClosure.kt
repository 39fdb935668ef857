/*
 * Runs a suspended HTTP call and maps its response or exception to an APIResult. Every branch
 * returns explicitly instead of yielding the value of the try expression, which gives the same
 * results. The scope argument is unused.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.net.SocketTimeoutException

class ManagedControlImplToggleNotifyNewAppsInlinedRunRequestDefaultClosure(
    val block: suspend () -> ApiEnvelope<*>,
    val errorMapper: ResponseMapper,
    val responseMapper: ResponseMapper
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        try {
            // The inner catch covers only block(), so a timeout becomes 408 while other failures
            // reach the outer handlers.
            val response = try {
                block()
            } catch (e: SocketTimeoutException) {
                // A timed-out call is reported as HTTP 408.
                return APIResult.Failure(408)
            }

            return if (response.isSuccessful()) {
                APIResult.Success()
            } else {
                buildErrorResponse(response, responseMapper)
            }
        } catch (e: NoInternetConnectionException) {
            return APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            return APIResult.Failure(404, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logs both cause and message, since either may be null, then reports code -1.
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            return APIResult.Failure(-1, e.message)
        }
    }
}
