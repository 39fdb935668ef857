/*
 * Runs one suspended HTTP call whose response body is not needed and turns its outcome into an
 * APIResult. A timeout returns Failure(408) directly. A non-successful status is turned into an
 * error result by buildErrorResponse with the error mapper. A successful status yields an empty
 * Success without reading the body.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import java.net.SocketTimeoutException
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CoroutineScope

class PlaceAlertApiDataSourceImplDeletePlaceInlinedRunRequestDefaultClosure(
    val block: suspend () -> ApiEnvelope<*>,
    val responseMapper: ResponseMapper?,
    val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val response = try {
                block()
            } catch (t: SocketTimeoutException) {
                // Returns from invoke directly, skipping the catch clauses below.
                return APIResult.Failure(408)
            }

            if (!response.isSuccessful) {
                response.buildErrorResponse(errorMapper)
            } else {

                APIResult.Success()
            }
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            // Only block() or buildErrorResponse run in this try, so an IllegalArgumentException
            // from either is reported as 404 with its message.
            APIResult.Failure(404, e.message)
        } catch (t: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${t.cause} - ${t.message}")
            APIResult.Failure(-1, t.message)
        }
    }
}
