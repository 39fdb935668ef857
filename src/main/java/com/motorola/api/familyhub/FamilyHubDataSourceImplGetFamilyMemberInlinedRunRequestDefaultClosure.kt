/*
 * Executes the given request and converts its result into an APIResult without throwing.
 * Successful responses with a body are mapped by the optional responseMapper. Unsuccessful ones
 * are handed to buildErrorResponse with errorResponseMapper. Thrown exceptions become a timeout,
 * connection, not-found or generic failure.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as u_2
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CoroutineScope

private const val TAG = "SP.Spaces"

/**
 * Runs a family member request and maps its outcome to an [APIResult].
 */
class FamilyHubDataSourceImplGetFamilyMemberInlinedRunRequestDefaultClosure(
    val block: suspend () -> u_2<*>,
    val responseMapper: ResponseMapper?,
    val errorResponseMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        var data: APIResponse? = null
        return try {
            // Only a timeout of the call itself counts as a client timeout
            val response = try {
                block()
            } catch (ste: SocketTimeoutException) {
                // Only block is covered here; a SocketTimeoutException from buildErrorResponse
                // would reach the generic handler and give -1 instead of 408.
                return APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
            }
            if (response.isSuccessful) {
                // A successful response with a null body yields Failure(1), the same code as a
                // mapping error.
                if (response.body() != null) {
                    try {
                        data = responseMapper?.map(response.body()!!) as APIResponse?
                        APIResult.Success(data)
                    } catch (e: RuntimeException) {
                        Log.e(TAG, "Fail to map response -> ${e.message} ", e)
                        APIResult.Failure(1)
                    } catch (e: Exception) {
                        Log.e(TAG, "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}")
                        APIResult.Failure(1)
                    }
                } else APIResult.Failure(1)

            } else {
                response.buildErrorResponse(errorResponseMapper)
            }
        } catch (nice: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (ex: IllegalArgumentException) {
            // This handler sits before the general Exception one so it takes precedence. It only
            // sees IllegalArgumentException from block or buildErrorResponse, because the inner
            // handlers absorb those from mapping.
            APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, description = ex.message)
        } catch (exc: Exception) {
            Log.e(TAG, "runRequest unmapped exception = ${exc.cause} - ${exc.message}")
            // -1 marks an exception no earlier handler recognised, keeping it apart from the 1
            // used for mapping failures and from HTTP codes.
            APIResult.Failure(-1, description = exc.message)
        }
    }
}
