/*
 * Executes a suspending request block and maps the result to an APIResult, caring only whether the
 * response succeeded. Failed statuses are decoded by buildErrorResponse with errorMapper. Thrown
 * exceptions become connection, timeout, not-found or generic failures. responseMapper and the
 * scope argument are never read.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response

class ManagedControlImplSetBedtimeItemsInlinedRunRequestDefaultClosure(
    private val block: suspend () -> Response<*>?,
    private val responseMapper: ResponseMapper?,
    private val errorMapper: ResponseMapper?
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult =
        try {
            // A missing response fails this cast and ends in the generic failure below
            (block() as Response<*>).let { response ->
                when {
                    // A successful status gives an empty Success; the body is ignored.
                    response.isSuccessful -> APIResult.Success()
                    else -> response.buildErrorResponse(errorMapper)
                }
            }
        } catch (ex: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (ex: SocketTimeoutException) {
            // A timeout maps to 408, and an IllegalArgumentException maps to 404 carrying its
            // message.
            APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        } catch (illegalArgument: IllegalArgumentException) {
            APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, illegalArgument.message)
        } catch (ex: CancellationException) {
            // Cancellation must propagate, so it is rethrown before the catch-all below can absorb
            // it.
            throw ex
        } catch (ex: Exception) {
            Log.e(
                "SP.Spaces",
                "runRequest unmapped exception = ${ex.cause} - ${ex.message}"
            )
            // Every remaining exception, a null response's failed cast included, is logged and
            // returned as code -1 with its message.
            APIResult.Failure(-1, ex.message)
        }
}
