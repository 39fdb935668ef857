/*
 * Calls the bonus-time request and converts its envelope, or the exception it throws, into an
 * APIResult, letting only cancellation escape. Success needs both a successful status and a
 * non-null body, which the optional mapper turns into the Success payload. Unsuccessful statuses
 * are passed to buildErrorResponse with errorMapper. Mapping problems and an empty body give
 * Failure code 1; request exceptions map by type to ConnectionFailure, 408, 404 or -1.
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
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * Runs the managed bonus-time request and turns its envelope or failure into an [APIResult].
 */
class ManagedControlImplGetManagedBonusTimeInlinedRunRequestDefaultClosure(
    val request: suspend () -> ApiEnvelope<*>,
    val mapper: ResponseMapper?,
    val errorMapper: ResponseMapper?
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // An exception thrown here skips to the outer catches, while mapping errors below are
            // caught by the inner try and never reach them.
            val apiEnvelope = request()
            if (apiEnvelope.isSuccessful) {
                val responseBody = apiEnvelope.body()
                if (responseBody != null) {
                    var apiResult: APIResult? = null
                    try {
                        val mappedResponse = mapper?.map(responseBody) as APIResponse?
                        apiResult = APIResult.Success(mappedResponse)
                    } catch (e: RuntimeException) {
                        Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                        apiResult = APIResult.Failure(code = 1)
                    } catch (ex: Exception) {
                        Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${ex.cause} - ${ex.message}")
                        apiResult = null
                    }
                    // Covers the null left by the second inner catch, so a non-runtime mapper
                    // exception also yields Failure code 1.
                    apiResult ?: APIResult.Failure(code = 1)
                } else {
                    APIResult.Failure(code = 1)
                }
            } else {
                buildErrorResponse(apiEnvelope, errorMapper)
            }
        } catch (ex: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (ex: SocketTimeoutException) {
            APIResult.Failure(code = HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        } catch (ex: IllegalArgumentException) {
            // IllegalArgumentException is reported as 404 and keeps its message as the
            // description.
            APIResult.Failure(code = HttpURLConnection.HTTP_NOT_FOUND, description = ex.message)
        } catch (ex: CancellationException) {
            // Cancellation must propagate, so this clause sits before the Exception catch, which
            // would otherwise turn it into Failure -1.
            throw ex
        } catch (ex: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${ex.cause} - ${ex.message}")
            // -1 marks an exception that matched none of the typed clauses; its message is kept as
            // the description.
            APIResult.Failure(code = -1, description = ex.message)
        }
    }
}
