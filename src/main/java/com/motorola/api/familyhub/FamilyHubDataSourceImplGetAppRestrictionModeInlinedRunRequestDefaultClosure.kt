/*
 * Runs a Retrofit request as a suspend function and turns every outcome into an APIResult. A
 * socket timeout becomes HTTP 408, an unsuccessful response goes to buildErrorResponse with
 * errorMapper, and a missing body becomes Failure(1). The body is then mapped inside its own try,
 * so mapping errors end as Failure(1). Other errors reach the outer handlers: no connection, 404
 * for IllegalArgumentException, or Failure(-1) with the message.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CoroutineScope

class FamilyHubDataSourceImplGetAppRestrictionModeInlinedRunRequestDefaultClosure<T>(
    private val request: suspend () -> ApiEnvelope<T>,
    private val mapper: ResponseMapper?,
    private val errorMapper: ResponseMapper?,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val response: ApiEnvelope<T>

            try {
                // Only a timeout is handled here, returning 408 at once; other exceptions from the
                // request go to the outer handlers.
                response = request()
            } catch (e: SocketTimeoutException) {
                return APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
            }

            if (!response.isSuccessful()) {
                return response.buildErrorResponse(errorMapper)
            }

            // A successful response with a null body is a failure, never Success(null).
            val body = response.body() ?: return APIResult.Failure(1)

            // A failed mapping yields a failure result instead of reaching the outer handlers
            val result: APIResult? = try {
                // A null mapper gives Success(null). A mapper returning a non-APIResponse value
                // fails the cast with ClassCastException, which the next catch turns into
                // Failure(1).
                APIResult.Success(mapper?.invoke(body) as APIResponse?)
            } catch (e: RuntimeException) {
                Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                APIResult.Failure(1)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}")
                // A checked exception from the mapper gives null here, so the result below is
                // still Failure(1).
                null
            }
            result ?: APIResult.Failure(1)
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, e.message)
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(-1, e.message)
        }
    }
}
