/*
 * Runs an injected suspending request and turns its Retrofit response into an APIResult. A 2xx
 * body is converted with mapper, and any other status goes to buildErrorResponse with errorMapper.
 * Exceptions thrown by the request, the error mapping or the body mapping become failure results.
 * Connection loss, timeouts, argument errors and everything else each get their own outcome.
 */
package com.motorola.api.authentication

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

/**
 * The request is supplied from outside, so this class only interprets the reply and the errors.
 */
class AuthenticationDataSourceImplGetNewTokenMonitoredAccountInlinedRunRequestDefaultClosure(
    private val request: suspend () -> ApiEnvelope<*>,
    private val mapper: ResponseMapper?,
    private val errorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // The request runs inside the try, so a SocketTimeoutException it throws becomes a 408
            // failure rather than reaching the caller.
            val apiResponse = request.invoke()
            if (!apiResponse.isSuccessful()) {
                // A status such as 500 returns the errorMapper result at once. That call is still
                // inside the outer try.
                return apiResponse.buildErrorResponse(errorMapper)
            }
            // A missing body or a mapping that yields nothing is reported as a generic failure (code 1).
            val responseBody = apiResponse.body() ?: return APIResult.Failure(code = 1)
            val result: APIResult? = try {
                // The cast accepts null, so a null mapper gives Success(null). A value of any
                // other type throws ClassCastException, which is mapped to code 1 below.
                APIResult.Success(mapper?.map(responseBody) as APIResponse?)
            } catch (mapException: RuntimeException) {
                Log.e("SP.Spaces", "Fail to map response -> ${mapException.message} ", mapException)
                APIResult.Failure(code = 1)
            } catch (exception: Exception) {
                Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${exception.cause} - ${exception.message}")
                // Returning null here lets the elvis below produce the same code 1 failure.
                null
            }
            result ?: APIResult.Failure(code = 1)
        } catch (internetException: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (timeoutException: SocketTimeoutException) {
            APIResult.Failure(code = HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        } catch (throwable: IllegalArgumentException) {
            // This is caught ahead of the generic handler, so argument errors keep their message
            // and report 404.
            APIResult.Failure(
                code = HttpURLConnection.HTTP_NOT_FOUND,
                description = throwable.message,
            )
        } catch (t: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${t.cause} - ${t.message}")
            // Remaining exceptions get code -1 and keep their message, separating them from
            // mapping failures.
            APIResult.Failure(
                code = -1,
                description = t.message,
            )
        }
    }
}
