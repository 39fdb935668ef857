/*
 * Runs one suspending request and folds its outcome into a single APIResult, so Exceptions do not
 * reach the caller. A 2xx response becomes an empty Success. Any other status goes to
 * buildErrorResponse with errorMapper. Each caught exception becomes ConnectionFailure or a
 * Failure carrying a code.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.SocketTimeoutException

class ProvisionedControlImplSetDeviceRootedInlinedRunRequestDefaultClosure(
    private val request: suspend () -> ApiEnvelope<*>,
    // Not read here: a successful response carries no data.
    private val responseMapper: ResponseMapper,
    private val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {
    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val response = request()
            // Retrofit's isSuccessful holds for codes 200 to 299. For example, a 204 yields
            // Success() while a 500 goes through errorMapper.
            if (!response.isSuccessful()) buildErrorResponse(response, errorMapper) else APIResult.Success()
        } catch (t: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(
                code = 404,
                description = e.message
            )
        } catch (timeout: SocketTimeoutException) {
            APIResult.Failure(
                code = 408
            )
        } catch (e: Exception) {
            // Catch clauses are tried in order, so only exceptions not matched above are logged
            // here and reported with code -1 and the exception's message.
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(
                code = -1,
                description = e.message
            )
        }
    }
}
