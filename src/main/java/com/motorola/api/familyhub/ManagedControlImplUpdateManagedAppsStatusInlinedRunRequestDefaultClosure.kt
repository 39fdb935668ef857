/*
 * Runs a request block and converts its outcome, or any exception it throws, into an APIResult, so
 * callers get a result rather than an exception except on cancellation.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as ApiEnvelope
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.net.SocketTimeoutException

class ManagedControlImplUpdateManagedAppsStatusInlinedRunRequestDefaultClosure(
    private val block: suspend () -> ApiEnvelope<*>?,
    private val errorMapper: ResponseMapper,
    private val resultMapper: ResponseMapper
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult = try {
        val response = block()
        // A failed response is mapped to an error result, a successful one carries no data
        if (!response!!.isSuccessful()) {
            response.buildErrorResponse(resultMapper)
        } else {
            APIResult.Success()
        }
    } catch (e: SocketTimeoutException) {
        // Timeouts map to code 408, with no message.
        APIResult.Failure(408)
    } catch (e: NoInternetConnectionException) {
        APIResult.ConnectionFailure
    } catch (e: IllegalArgumentException) {
        // Argument errors become Failure(404) and keep the exception message.
        APIResult.Failure(404, e.message)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates; the generic Exception catch below
        // would otherwise turn it into a Failure.
        throw e
    } catch (e: Exception) {
        Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
        APIResult.Failure(-1, e.message)
    }
}
