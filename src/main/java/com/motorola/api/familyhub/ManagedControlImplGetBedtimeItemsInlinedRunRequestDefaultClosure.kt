/*
 * Wraps a suspending request as a function of a CoroutineScope that yields an APIResult instead of
 * throwing. The request's return value is cast to a retrofit Response. A successful body goes
 * through the optional mapper, an error status goes to buildErrorResponse with errorMapper, and
 * caught exceptions become numbered Failure results.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import com.motorola.api.mapper.ResponseMapper
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [request] and turns its [ApiEnvelope<*>] into an [APIResult]: the body is mapped with [mapper],
 * unsuccessful responses go through [buildErrorResponse], and timeouts, missing connectivity and
 * unexpected errors become failures.
 */
class ManagedControlImplGetBedtimeItemsInlinedRunRequestDefaultClosure(
    private val request: suspend () -> Any?,
    private val mapper: ResponseMapper?,
    private val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // Only a timeout of the call itself is reported as 408.
            val response = try {
                // A null or non-Response return fails this cast and lands in the last catch as
                // Failure(-1).
                request() as ApiEnvelope<*>
            } catch (exception: SocketTimeoutException) {
                // This return leaves the whole function, so the outer catch clauses are skipped.
                return APIResult.Failure(408)
            }
            if (response.isSuccessful) {
                val body = response.body() ?: return APIResult.Failure(1)
                val result: APIResult? = try {
                    // A null mapper gives Success(null). A mapped value that is not an APIResponse
                    // throws here and becomes Failure(1).
                    APIResult.Success(mapper?.map(body) as APIResponse?)
                } catch (exception: RuntimeException) {
                    Log.e("SP.Spaces", "Fail to map response -> ${exception.message} ", exception)
                    APIResult.Failure(1)
                } catch (exception: Exception) {
                    // Checked exceptions are logged without a stack trace, and the null is then
                    // turned into the same Failure(1).
                    Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${exception.cause} - ${exception.message}")
                    null
                }
                result ?: APIResult.Failure(1)
            } else {
                buildErrorResponse(response, errorMapper)
            }
        } catch (exception: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (exception: IllegalArgumentException) {
            // Mapping errors never reach this catch, so 404 comes only from the request or from
            // buildErrorResponse.
            APIResult.Failure(404, exception.message)
        } catch (exception: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${exception.cause} - ${exception.message}")
            APIResult.Failure(-1, exception.message)
        }
    }
}
