// Runs a data source's request and maps its response, or the failure it raised, to an APIResult.
package com.motorola.api.extension

import android.util.Log
import com.motorola.api.mapper.ResponseMapper
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

// A request that yields no response (no token or no service yet) answers 404; the tag only names the caller.
fun <T> request(request: suspend () -> Response<out T>?): suspend () -> Response<out T>? = safeRequest(request)

fun <T> request(tag: Any?, request: suspend () -> Response<out T>?): suspend () -> Response<out T>? = safeRequest(request)

// With no mapper a successful call carries no data; otherwise its body is mapped.
suspend fun <T> runRequest(
    request: suspend () -> Response<out T>?,
    mapper: ResponseMapper? = null,
    errorMapper: ResponseMapper? = ResponseMapper(),
): APIResult = try {
    val response = request() ?: throw IllegalArgumentException("UrlOrAuthorizationMissing")
    when {
        !response.isSuccessful -> response.buildErrorResponse(errorMapper)
        mapper == null -> APIResult.Success()
        else -> response.body()?.let { body ->
            try {
                APIResult.Success(mapper.map(body))
            } catch (e: Exception) {
                Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                null
            }
        } ?: APIResult.Failure(1)
    }
} catch (e: NoInternetConnectionException) {
    APIResult.ConnectionFailure
} catch (e: SocketTimeoutException) {
    APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
} catch (e: IllegalArgumentException) {
    APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, e.message)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
    APIResult.Failure(-1, e.message)
}

// The same, called on the request: request.runRequest(mapper, errorMapper).
@JvmName("runRequestOn")
suspend fun <T> (suspend () -> Response<out T>?).runRequest(
    mapper: ResponseMapper? = null,
    errorMapper: ResponseMapper? = ResponseMapper(),
): APIResult = runRequest(this, mapper, errorMapper)
