/*
 * Wraps one request in the same result mapping. The HTTP status decides between the errorMapper
 * path and Success, and thrown exceptions map to ConnectionFailure or to Failure codes 408, 404 or
 * -1.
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
 * Runs [request] and maps its response, or the failure it raised, to an [APIResult].
 */
class FamilyHubDataSourceImplUpdateDeviceInfoInlinedRunRequestDefaultClosure(
    val request: suspend () -> ApiEnvelope<*>?,
    val successMapper: ResponseMapper,
    val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val response = request.invoke()
            // Only isSuccessful is checked and the response body is never read, so a Success built
            // here carries no data.
            if (!response!!.isSuccessful()) {
                buildErrorResponse(response, errorMapper)
            } else {
                APIResult.Success()
            }
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: SocketTimeoutException) {
            APIResult.Failure(code = 408)
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(code = 404, description = e.message)
        } catch (e: Exception) {
            // Any exception not matched above, including the NullPointerException from a null
            // response, is logged under tag SP.Spaces with its cause and message before becoming
            // code -1.
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(code = -1, description = e.message)
        }
    }
}
