/*
 * Runs a suspend request whose response body is ignored, so only the status decides the result. A
 * timeout thrown by the request gives Failure(408), a successful status gives an empty Success,
 * and any other status is handed to buildErrorResponse with the nullable errorMapper. Exceptions
 * from the whole block become ConnectionFailure for lost connectivity, 404 for
 * IllegalArgumentException and -1 for the rest, and cancellation is rethrown.
 */
package com.motorola.api.location

import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as u_2
import java.net.SocketTimeoutException
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.spaces.core.log.LogTags

class LocationDataSourceImplSendCurrentLocationInlinedRunRequestDefaultClosure(
    private val request: suspend () -> u_2<*>,
    private val mapper: ResponseMapper?,
    private val errorMapper: ResponseMapper?,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // Only the request itself maps a timeout to 408
            val response: u_2<*> = try {
                request()
            } catch (ex: SocketTimeoutException) {
                return APIResult.Failure(408)
            }
            if (response.isSuccessful) {
                // No payload is attached, because callers of this request only learn whether it
                // succeeded.
                APIResult.Success()
            } else {
                // errorMapper is passed along even when it is null, so buildErrorResponse receives
                // it unchanged.
                response.buildErrorResponse(errorMapper)
            }
        } catch (nie: NoInternetConnectionException) {
            LogTags.w(tag = "SP.Spaces") {
                "runRequest aborted due to lack of network connectivity = ${nie.message}"
            }
            APIResult.ConnectionFailure
        } catch (ex: IllegalArgumentException) {
            LogTags.w(tag = "SP.Spaces") {
                "runRequest failed - unexpected server response = ${ex.cause} - ${ex.message}"
            }
            APIResult.Failure(code = 404, description = ex.message)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            LogTags.e(tag = "SP.Spaces") {
                "runRequest unmapped exception = ${ex.cause} - ${ex.message}"
            }
            APIResult.Failure(code = -1, description = ex.message)
        }
    }
}
