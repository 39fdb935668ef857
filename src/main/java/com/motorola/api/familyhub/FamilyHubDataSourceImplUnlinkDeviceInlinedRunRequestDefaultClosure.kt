/*
 * Runs the unlink-device call and reports its outcome as an APIResult without reading any response
 * body. The response's success flag alone gives an empty Success, other responses go to
 * buildErrorResponse with errorMapper, and exceptions thrown by the call map to fixed results.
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

/**
 * Runs the unlink-device request; a successful response carries no body.
 */
class FamilyHubDataSourceImplUnlinkDeviceInlinedRunRequestDefaultClosure(
    val block: suspend () -> ApiEnvelope<*>,
    val mapper: ResponseMapper?,
    val errorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val response = block()
            if (response.isSuccessful) {
                // The body is never read, so anything the server sends back on success is dropped.
                APIResult.Success()
            } else {
                response.buildErrorResponse(errorMapper)
            }
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: SocketTimeoutException) {
            APIResult.Failure(408)
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException is matched before the final Exception clause, so it keeps
            // its own 404 code and message.
            APIResult.Failure(404, e.message)
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = " + e.cause + " - " + e.message)
            APIResult.Failure(-1, e.message)
        }
    }
}
