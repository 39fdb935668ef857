/*
 * Fetches and checks a master PIN through a remote service and turns each HTTP outcome or thrown
 * exception into an APIResult. Both methods build a deferred call with safeRequest, which gets a
 * token and a lazily cached service, and then run that call on the IO dispatcher. A non-successful
 * response goes through buildErrorResponse. Exceptions are mapped to results: a timeout becomes
 * 408, a missing connection becomes ConnectionFailure, an IllegalArgumentException becomes 404 and
 * anything else becomes -1.
 */
package com.motorola.api.familyhub

import com.motorola.api.familyhub.ApiResponseMapper
import android.util.Log
import com.motorola.api.familyhub.service.MasterPinService
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.extension.safeRequest
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.withContext
import com.motorola.api.mapper.ErrorResponseMapper as RequestResult
import kotlinx.coroutines.Dispatchers
import com.motorola.repository.repository.PinRemoteDataSource
import java.net.SocketTimeoutException

/**
 * Both methods read and fill the same timeService slot on serviceProvider, so whichever method
 * runs first creates the service and the other reuses it.
 */
class MasterPinDataSourceImpl(
    private val serviceProvider: FamilyHubServiceProvider,
    private val tokenProvider: ApiTokenProvider
) : PinRemoteDataSource {

    override suspend fun getMasterPin(): APIResult {
        // The block returns null early when there is no token or no Retrofit instance to build the
        // service from.
        val request = safeRequest {
            val authToken = tokenProvider.getFamilyHubToken()
                ?: return@safeRequest null
            // The service is created on first use and cached on the provider.
            val masterPinService = serviceProvider.timeService
                ?: serviceProvider.retrofit?.create(MasterPinService::class.java)
                    ?.also { serviceProvider.timeService = it }
                ?: return@safeRequest null
            masterPinService.getMasterPin(authToken)
        }
        val responseMapper = ApiResponseMapper()
        val errorResponseMapper = RequestResult()
        // The deferred request is only invoked here, so the network call runs on the IO dispatcher
        // and not on the caller's context.
        return withContext(Dispatchers.IO) {
            try {
                val apiResponse = request()

                if (!apiResponse.isSuccessful) {
                    return@withContext apiResponse.buildErrorResponse(errorResponseMapper)
                }

                val body = apiResponse.body()
                if (body != null) {
                    // A RuntimeException from mapping gives Failure(1) with a logged stack trace.
                    // Any other Exception gives null, which falls through to the same Failure(1)
                    // below. Neither reaches the outer catch blocks.
                    val result = try {
                        APIResult.Success(responseMapper.map(body) as APIResponse?)
                    } catch (e: RuntimeException) {
                        Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                        APIResult.Failure(code = 1)
                    } catch (e: Exception) {
                        Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}")
                        null
                    }
                    if (result != null) {
                        return@withContext result
                    }
                }

                // Reached when the body is null or when mapping threw a non-runtime exception.
                return@withContext APIResult.Failure(code = 1)
            } catch (e: SocketTimeoutException) {
                // These catches must stay ahead of the generic Exception catch, or every error
                // would be reported as -1.
                return@withContext APIResult.Failure(code = 408)
            } catch (e: NoInternetConnectionException) {
                return@withContext APIResult.ConnectionFailure
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException is reported as 404 and keeps its message.
                return@withContext APIResult.Failure(404, e.message)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
                return@withContext APIResult.Failure(code = -1, e.message)
            }
        }
    }

    override suspend fun validateMasterPin(pin: Int): APIResult {
        val request = safeRequest {
            val authToken = tokenProvider.getFamilyHubToken()
                ?: return@safeRequest null
            // The service is created on first use and cached on the provider.
            val masterPinService = serviceProvider.timeService
                ?: serviceProvider.retrofit?.create(MasterPinService::class.java)
                    ?.also { serviceProvider.timeService = it }
                ?: return@safeRequest null
            masterPinService.validateMasterPin(authToken, pin)
        }
        val errorResponseMapper = RequestResult()
        return withContext(Dispatchers.IO) {
            try {
                val apiResponse = request()

                if (!apiResponse.isSuccessful) {
                    return@withContext apiResponse.buildErrorResponse(errorResponseMapper)
                }

                // The response body is never read, so any successful status counts as a valid PIN,
                // with no payload.
                return@withContext APIResult.Success()
            } catch (e: SocketTimeoutException) {
                return@withContext APIResult.Failure(code = 408)
            } catch (e: NoInternetConnectionException) {
                return@withContext APIResult.ConnectionFailure
            } catch (e: IllegalArgumentException) {
                return@withContext APIResult.Failure(404, e.message)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
                return@withContext APIResult.Failure(code = -1, e.message)
            }
        }
    }
}
