/*
 * Runs a suspend request block, treats its result as a Retrofit Response and turns it into an
 * APIResult: an unsuccessful response goes to buildErrorResponse with errorMapper, a missing body
 * becomes Failure with code 1, and a body is passed through mapper and wrapped in Success.
 * Exceptions are sorted in two layers: the inner one covers only mapping, and the outer one covers
 * the request, the cast and the envelope checks.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/*
 * Family members request: unwraps the response envelope and maps it into an APIResult.
 */
class FamilyHubDataSourceImplGetFamilyMembersInlinedRunRequestDefaultClosure(
    val block: suspend () -> Any?,
    val mapper: ResponseMapper?,
    val errorMapper: ResponseMapper?,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // A null or non-Response result makes this cast throw; no specific catch below matches
            // that, so it ends in the last handler as code -1.
            val apiEnvelope = block() as ApiEnvelope<*>
            if (!apiEnvelope.isSuccessful()) {
                return buildErrorResponse(apiEnvelope, errorMapper)
            }
            val body = apiEnvelope.body() ?: return APIResult.Failure(code = 1)
            val result = try {
                // With a null mapper the safe call yields null, so the result is Success(null),
                // not a failure.
                APIResult.Success(mapper?.map(body) as APIResponse?)
            } catch (e: RuntimeException) {
                Log.e(
                    "SP.Spaces",
                    "Fail to map response -> ${e.message} ",
                    e
                )
                APIResult.Failure(code = 1)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}")
                null
            }
            result ?: APIResult.Failure(code = 1)
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: SocketTimeoutException) {
            APIResult.Failure(code = HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(code = HttpURLConnection.HTTP_NOT_FOUND, description = e.message)
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(code = -1, description = e.message)
        }
    }
}
