/*
 * Turns one suspend network call into an APIResult. A successful reply becomes an empty Success,
 * and an error status goes to buildErrorResponse with errorMapper. A timeout, a missing
 * connection, a bad argument or any other exception each become their own failure value.
 * Cancellation is passed on unchanged.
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
import java.net.SocketTimeoutException

class ManagedControlImplSetDeviceRootedInlinedRunRequestDefaultClosure(
    val block: suspend () -> ApiEnvelope<*>,
    val responseMapper: ResponseMapper?,
    val errorMapper: ResponseMapper?,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val response = try {
                block()
            } catch (e: SocketTimeoutException) {
                // This return leaves invoke at once, so a timeout yields status 408 without
                // reaching the outer catch clauses.
                return APIResult.Failure(408)
            }
            if (!response.isSuccessful()) {
                buildErrorResponse(response, errorMapper)
            } else {
                APIResult.Success()
            }
        } catch (e: NoInternetConnectionException) {
            // The log level is read but not used.
            LogTags.level
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            LogTags.level
            APIResult.Failure(404, e.message)
        } catch (e: CancellationException) {
            // This clause sits before the general Exception clause so that coroutine cancellation
            // propagates instead of becoming Failure(-1).
            throw e
        } catch (e: Exception) {
            LogTags.level
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(-1, e.message)
        }
    }
}
