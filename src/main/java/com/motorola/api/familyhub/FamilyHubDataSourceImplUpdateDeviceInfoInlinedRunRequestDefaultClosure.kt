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
    val request: suspend () -> ApiEnvelope?,
    val successMapper: ResponseMapper,
    val errorMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult<Any?> {

    override suspend fun invoke(scope: CoroutineScope): APIResult<Any?> {
        return try {
            val response = request.invoke()
            if (!response!!.isSuccessful()) {
                buildErrorResponse(response, errorMapper)
            } else {
                APIResult.Success<Unit>()
            }
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: SocketTimeoutException) {
            APIResult.Failure(errorCode = 408)
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(errorCode = 404, errorMessage = e.message)
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(errorCode = -1, errorMessage = e.message)
        }
    }
}
