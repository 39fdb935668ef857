/*
 * Performs a suspend request and returns an APIResult-style value in place of a raw Retrofit
 * response or an exception. A 2xx status yields Success, and other statuses pass through
 * buildErrorResponse with the device setup mapper. Each exception type maps to its own failure
 * result, but cancellation is rethrown.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.spaces.core.log.LogTags
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

// Runs the request and maps its outcome, including network failures, to an APIResult.
class ManagedControlImplEditPerWeekScreenTimeInlinedRunRequestDefaultClosure(
    val request: suspend () -> ApiEnvelope<Void>,
    val failureMapper: ResponseMapper,
    val deviceSetupErrorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = try {
        val response = request()
        if (response.isSuccessful) {
            APIResult.Success()
        } else {
            response.buildErrorResponse(deviceSetupErrorMapper)
        }
    } catch (ex: SocketTimeoutException) {
        APIResult.Failure(code = HttpURLConnection.HTTP_CLIENT_TIMEOUT)
    } catch (ex: NoInternetConnectionException) {
        LogTags.logLevel
        // A missing connection is reported as the ConnectionFailure object, which carries neither
        // a code nor a message. Callers can therefore tell it apart from the 408 that a timeout
        // produces.
        APIResult.ConnectionFailure
    } catch (ex: IllegalArgumentException) {
        LogTags.logLevel
        APIResult.Failure(code = HttpURLConnection.HTTP_NOT_FOUND, description = ex.message)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        LogTags.logLevel
        Log.e("SP.Spaces", "runRequest unmapped exception = ${ex.cause} - ${ex.message}")
        // Any other exception ends here, after being logged with its cause and message, as code
        // -1, a value outside the HTTP status range. Throwables that are not Exceptions are not
        // caught.
        APIResult.Failure(code = -1, description = ex.message)
    }
}
