/*
 * Runs a suspend request that returns a Retrofit response and turns every outcome into an
 * APIResult. A timeout thrown by the request gives Failure(408). A successful response with a body
 * is mapped into Success, and a missing or unmappable body gives Failure(1). Any other error
 * status goes to buildErrorResponse with errorMapper. Connectivity, argument and other exceptions
 * from the whole block become ConnectionFailure, 404 or -1, while cancellation is rethrown.
 */
package com.motorola.api.location

import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as u_2
import java.net.SocketTimeoutException
import com.motorola.api.mapper.ResponseMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.spaces.core.log.LogTags

class LocationDataSourceImplGetFamilyMembersLocationInlinedRunRequestDefaultClosure(
    private val request: suspend () -> u_2<*>,
    private val mapper: ResponseMapper?,
    private val errorMapper: ResponseMapper,
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // Only the request itself maps a timeout to 408
            val response: u_2<*> = try {
                request()
            } catch (ex: SocketTimeoutException) {
                return APIResult.Failure(408)
            }
            // Inside run, isSuccessful, body() and buildErrorResponse all refer to the response
            // itself.
            response.run {
                if (isSuccessful) {
                    body()?.let { body ->
                        try {
                            // A null mapper makes this Success(null). A mapped value that is not
                            // an APIResponse throws ClassCastException from the cast, which the
                            // RuntimeException branch below turns into Failure(1).
                            APIResult.Success(mapper?.map(body) as APIResponse?)
                        } catch (re: RuntimeException) {
                            LogTags.e(tag = "SP.Spaces", e = re) { "Fail to map response -> ${re.message} " }
                            APIResult.Failure(1)
                        } catch (ex: Exception) {
                            LogTags.e(tag = "SP.Spaces") {
                                "handleRequestResponse unmapped exception = ${ex.cause} - ${ex.message}"
                            }
                            // Returning null lets the elvis below produce Failure(1), the same
                            // result as a null body.
                            null
                        }
                    }
                        ?: APIResult.Failure(1)
                } else {
                    buildErrorResponse(errorMapper)
                }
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
