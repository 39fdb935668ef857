/*
 * Calls block and reports only whether it succeeded: a 2xx response gives an empty
 * APIResult.Success, and no body mapping takes place. Non-2xx replies go to buildErrorResponse
 * with errorMapper, and thrown exceptions map by type to ConnectionFailure or Failure 408, 404 or
 * -1.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.SocketTimeoutException

// Runs the request block; a successful response carries no body to map.
class PlaceAlertApiDataSourceImplNotifyAlertEventInlinedRunRequestDefaultClosure(
    private val block: suspend () -> ApiEnvelope<*>,
    private val mapper: ResponseMapper?,
    private val errorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val apiResponse = block()

            if (!apiResponse.isSuccessful()) {
                apiResponse.buildErrorResponse(errorMapper)
            } else {
                // The response body is not read, so any payload of a 2xx reply is ignored.
                APIResult.Success()
            }
        } catch (ex: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (ex: SocketTimeoutException) {
            APIResult.Failure(408)
        } catch (ex: IllegalArgumentException) {
            APIResult.Failure(404, ex.message)
        } catch (ex: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not reported as Failure(-1) by
            // the catch below.
            throw ex
        } catch (ex: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${ex.cause} - ${ex.message}")
            APIResult.Failure(-1, ex.message)
        }
    }
}
