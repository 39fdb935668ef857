/*
 * Runs one network request and turns every outcome into an APIResult. A non-success status goes to
 * buildErrorResponse with errorMapper, a missing body gives Failure(1), and a body passed through
 * mapper gives Success. Exceptions map by type: a timeout to 408, no connection to
 * ConnectionFailure, IllegalArgumentException to 404, and any other to -1 with its message.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.SocketTimeoutException

class FamilyHubDataSourceImplAddManagedMemberInlinedRunRequestDefaultClosure(
    val request: suspend () -> ApiEnvelope<*>,
    val mapper: ResponseMapper?,
    val errorMapper: ResponseMapper?
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val envelope = try {
                request()
            } catch (e: SocketTimeoutException) {
                // Returns from invoke directly, so a timeout skips the outer handlers.
                return APIResult.Failure(408)
            }
            if (!envelope.isSuccessful()) {
                return envelope.buildErrorResponse(errorMapper)
            }
            val body = envelope.body() ?: return APIResult.Failure(1)
            // Mapping errors are reported here and never reach the handlers below
            val result: APIResult? = try {
                // A null mapper yields Success(null). A mapped value that is not an APIResponse
                // fails the cast and lands in the RuntimeException branch as Failure(1).
                APIResult.Success(mapper?.map(body) as APIResponse?)
            } catch (e: RuntimeException) {
                Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                APIResult.Failure(1)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}")
                // Checked mapping exceptions give null, which the elvis below also turns into
                // Failure(1).
                null
            }
            result ?: APIResult.Failure(1)
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(404, e.message)
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(-1, e.message)
        }
    }
}
