package com.motorola.api.familyhub

import a8.ApiResponseMapper
import android.util.Log
import c8.MasterPinService
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.extension.safeRequest
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import e.AndroidHelper
import com.motorola.api.mapper.ErrorResponseMapper as RequestResult
import kotlinx.coroutines.Dispatchers
import p9.PinRemoteDataSource
import java.net.SocketTimeoutException

class MasterPinDataSourceImpl(
    private val serviceProvider: FamilyHubServiceProvider,
    private val tokenProvider: ApiTokenProvider
) : PinRemoteDataSource {

    override suspend fun getMasterPin(): APIResult {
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
        return AndroidHelper.runInContext({
            try {
                val apiResponse = request()

                if (!apiResponse.isSuccessful) {
                    return@runInContext apiResponse.buildErrorResponse(errorResponseMapper)
                }

                val body = apiResponse.body()
                if (body != null) {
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
                        return@runInContext result
                    }
                }

                return@runInContext APIResult.Failure(code = 1)
            } catch (e: SocketTimeoutException) {
                return@runInContext APIResult.Failure(code = 408)
            } catch (e: NoInternetConnectionException) {
                return@runInContext APIResult.ConnectionFailure
            } catch (e: IllegalArgumentException) {
                return@runInContext APIResult.Failure(404, e.message)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
                return@runInContext APIResult.Failure(code = -1, e.message)
            }
        }, Dispatchers.IO)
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
        return AndroidHelper.runInContext({
            try {
                val apiResponse = request()

                if (!apiResponse.isSuccessful) {
                    return@runInContext apiResponse.buildErrorResponse(errorResponseMapper)
                }

                return@runInContext APIResult.Success()
            } catch (e: SocketTimeoutException) {
                return@runInContext APIResult.Failure(code = 408)
            } catch (e: NoInternetConnectionException) {
                return@runInContext APIResult.ConnectionFailure
            } catch (e: IllegalArgumentException) {
                return@runInContext APIResult.Failure(404, e.message)
            } catch (e: Exception) {
                Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
                return@runInContext APIResult.Failure(code = -1, e.message)
            }
        }, Dispatchers.IO)
    }
}
