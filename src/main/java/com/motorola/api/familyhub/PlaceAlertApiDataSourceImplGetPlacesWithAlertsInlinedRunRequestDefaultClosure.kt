/*
 * Invokes the wrapped request and turns its Retrofit response into an APIResult. Unsuccessful
 * replies go to buildErrorResponse using errorMapper, and successful bodies go through mapper into
 * Success. Exceptions are classified by type into ConnectionFailure or Failure 408, 404 or -1, and
 * a missing body or a mapping error yields Failure(1).
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper
import retrofit2.Response as ApiEnvelope
import java.net.SocketTimeoutException

// Runs the request block and maps its outcome, including failures, to an APIResult.
class PlaceAlertApiDataSourceImplGetPlacesWithAlertsInlinedRunRequestDefaultClosure(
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
                // The elvis with return exits invoke early, so a successful response without a
                // body becomes Failure(1).
                val body = apiResponse.body() ?: return APIResult.Failure(1)

                try {
                    // With mapper null this is Success(null), and a wrong mapped type fails the
                    // cast and lands in the RuntimeException branch.
                    APIResult.Success(mapper?.map(body) as APIResponse?)
                } catch (ex: RuntimeException) {
                    Log.e("SP.Spaces", "Fail to map response -> ${ex.message} ", ex)
                    APIResult.Failure(1)
                } catch (ex: Exception) {
                    Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${ex.cause} - ${ex.message}")
                    null
                } ?: APIResult.Failure(1)
            }
        } catch (ex: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (ex: SocketTimeoutException) {
            APIResult.Failure(408)
        } catch (ex: IllegalArgumentException) {
            // An IllegalArgumentException is reported as 404 and carries its message.
            APIResult.Failure(404, ex.message)
        } catch (ex: CancellationException) {
            // Cancellation must escape, since without this the generic Exception catch would
            // swallow it as Failure(-1).
            throw ex
        } catch (ex: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${ex.cause} - ${ex.message}")
            APIResult.Failure(-1, ex.message)
        }
    }
}
