/*
 * Wraps a suspend request as a CoroutineScope function that returns an APIResult, along the same
 * path as the age rating closure. The request runs first, then the body is mapped on success or
 * passed to buildErrorResponse on failure, and exceptions are folded into failure codes.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope

class ManagedControlImplGetAutomaticBlockStatusInlinedRunRequestDefaultClosure(
    private val block: suspend () -> ApiEnvelope<*>,
    private val responseMapper: ResponseMapper?,
    private val errorMapper: ResponseMapper?
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // Only the request itself is mapped to a timeout failure
            val response = try {
                block()
            } catch (_: SocketTimeoutException) {
                // Returns from invoke itself, giving 408 before any outer catch is consulted.
                return APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
            }
            if (response.isSuccessful()) {
                var result: APIResult? = null
                val body = response.body()
                if (body == null) {
                    // A missing body on a success status maps to code 1.
                    APIResult.Failure(1)
                } else {
                    try {
                        // A missing responseMapper yields Success(null); a ClassCastException from
                        // the cast is a RuntimeException and ends as Failure(1).
                        result = APIResult.Success(responseMapper?.map(body) as APIResponse?)
                    } catch (e: RuntimeException) {
                        Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                        result = APIResult.Failure(1)
                    } catch (e: Exception) {
                        Log.e(
                            "SP.Spaces",
                            "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}"
                        )
                    }

                    // Checked exceptions from mapping are only logged and leave result null, so
                    // the fallback code 1 applies.
                    result ?: APIResult.Failure(1)
                }
            } else {
                buildErrorResponse(response, errorMapper)
            }
        } catch (_: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            // Any other exception is logged and returned as code -1 with its message.
            APIResult.Failure(-1, e.message)
        }
    }
}
