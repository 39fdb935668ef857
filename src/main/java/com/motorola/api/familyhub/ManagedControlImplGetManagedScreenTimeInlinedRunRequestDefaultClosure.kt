/*
 * Runs a suspend request and folds every outcome into an APIResult. Coroutine cancellation is the
 * exception: it is rethrown. Nested try blocks pick the handler: the inner one for a request
 * timeout, the middle one for mapping, the outer one for the rest.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.net.SocketTimeoutException

/** Runs the request and turns its outcome, including any failure, into an [APIResult]. */
class ManagedControlImplGetManagedScreenTimeInlinedRunRequestDefaultClosure(
    private val request: suspend () -> ApiEnvelope<*>,
    private val responseMapper: ResponseMapper?,
    private val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        try {
            val result =
                try {
                    request.invoke()
                } catch (e: SocketTimeoutException) {
                    // A timeout returns 408 at once. Any other exception from the request falls
                    // through to the outer handlers.
                    return APIResult.Failure(408)
                }

            if (!result.isSuccessful()) {
                return result.buildErrorResponse(errorMapper)
            } else if (result.body() == null) {
                return APIResult.Failure(1)
            }

            try {
                // With no responseMapper this returns Success(null). A mapped value that is not an
                // APIResponse throws ClassCastException, which the RuntimeException handler below
                // catches.
                return APIResult.Success(responseMapper?.map(result.body()) as APIResponse?)
            } catch (e: RuntimeException) {
                Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
            } catch (e: Exception) {
                Log.e(
                    "SP.Spaces",
                    "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}"
                )
            }
            return APIResult.Failure(1)
        } catch (ex: NoInternetConnectionException) {
            return APIResult.ConnectionFailure
        } catch (ex: IllegalArgumentException) {
            // An IllegalArgumentException thrown while mapping is caught by the inner
            // RuntimeException handler instead, so it yields code 1, not 404.
            return APIResult.Failure(404, ex.message)
        } catch (ex: CancellationException) {
            // Rethrown so cancellation keeps propagating. It must come before the Exception
            // handler, which would otherwise swallow it.
            throw ex
        } catch (ex: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${ex.cause} - ${ex.message}")
            return APIResult.Failure(-1, ex.message)
        }
    }
}
