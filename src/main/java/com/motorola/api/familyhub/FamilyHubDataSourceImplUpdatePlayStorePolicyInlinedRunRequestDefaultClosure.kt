/*
 * Runs the supplied suspending request and turns its outcome into an APIResult; any Exception
 * thrown inside the try, including one from buildErrorResponse, is caught and turned into a
 * result. A response that is not successful goes to buildErrorResponse with errorMapper. A
 * successful one gives an empty Success, and responseMapper is never read. Timeouts, lost
 * connections and IllegalArgumentException map to fixed results; anything else is logged and
 * becomes Failure(-1).
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response

/**
 * Runs a Play Store policy update request and converts the result into an [APIResult].
 * Returns an empty success when the call succeeds; the response body is not mapped.
 */
internal class FamilyHubDataSourceImplUpdatePlayStorePolicyInlinedRunRequestDefaultClosure(
    private val request: suspend () -> Response<*>,
    private val responseMapper: ResponseMapper,
    private val errorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val networkResponse = request()

            when {
                // Only the success flag picks the branch, so a successful response with an empty
                // or null body still yields Success.
                networkResponse.isSuccessful().not() -> buildErrorResponse(networkResponse, errorMapper)
                else -> APIResult.Success()
            }
        } catch (exception: SocketTimeoutException) {
            // A socket timeout is reported as 408, the HTTP request-timeout status, with no
            // message.
            APIResult.Failure(408)
        } catch (exception: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (exception: IllegalArgumentException) {
            APIResult.Failure(404, exception.message)
        } catch (exception: Exception) {
            // This catch-all must stay last, because Kotlin uses the first matching catch clause
            // and would otherwise swallow the specific cases above.
            Log.e("SP.Spaces", "runRequest unmapped exception = ${exception.cause} - ${exception.message}")

            APIResult.Failure(-1, exception.message)
        }
    }
}
