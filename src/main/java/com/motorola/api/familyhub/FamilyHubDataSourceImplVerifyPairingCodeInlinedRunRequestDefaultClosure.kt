package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response

/**
 * Runs a verify-pairing network request and converts the outcome into an [APIResult].
 *
 * Executes the provided [request], checks HTTP success, maps the optional body with
 * [responseMapper] when present, and translates common failures into an [APIResult] error or
 * `ConnectionFailure`. Returns a generic failure when the mapper cannot produce a response.
 */
internal class FamilyHubDataSourceImplVerifyPairingCodeInlinedRunRequestDefaultClosure(
    private val request: suspend () -> Response<*>,
    private val responseMapper: ResponseMapper?,
    private val errorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult = try {
        val networkResponse = request()

        when {
            networkResponse.isSuccessful().not() -> buildErrorResponse(networkResponse, errorMapper)
            else -> {
                networkResponse.body()?.let {
                    try {
                        APIResult.Success(responseMapper?.map(it) as APIResponse?)
                    } catch (exception: RuntimeException) {
                        Log.e("SP.Spaces", "Fail to map response -> ${exception.message} ", exception)
                        APIResult.Failure(1)
                    } catch (exception: Exception) {
                        Log.e(
                            "SP.Spaces",
                            "handleRequestResponse unmapped exception = ${exception.cause} - ${exception.message}"
                        )
                        null
                    }
                } ?: APIResult.Failure(1)
            }
        }
    } catch (exception: SocketTimeoutException) {
        APIResult.Failure(408)
    } catch (exception: NoInternetConnectionException) {
        APIResult.ConnectionFailure
    } catch (exception: IllegalArgumentException) {
        APIResult.Failure(404, exception.message)
    } catch (exception: Exception) {
        Log.e("SP.Spaces", "runRequest unmapped exception = ${exception.cause} - ${exception.message}")

        APIResult.Failure(-1, exception.message)
    }
}
