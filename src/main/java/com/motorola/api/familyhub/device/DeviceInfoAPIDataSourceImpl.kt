/*
 * Sends a device's model, maker, OS version and app version to the device service on the IO
 * dispatcher and turns the outcome into an APIResult. The token and the service are fetched inside
 * the request block. A successful response gives Success, and an unsuccessful one goes through
 * buildErrorResponse with ErrorResponseMapper. Thrown exceptions become ConnectionFailure or
 * Failure codes.
 */
package com.motorola.api.familyhub.device

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.extension.safeRequest
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.model.request.managed.DeviceInformationBody
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.device.DeviceInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.api.util.logError
import com.motorola.api.mapper.ErrorResponseMapper
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class DeviceInfoAPIDataSourceImpl(
    private val serviceProvider: FamilyHubServiceProvider,
    private val tokenProvider: ApiTokenProvider
) : DeviceInfoDataSource {
    override suspend fun updateDeviceInfo(deviceId: Long, deviceInformation: DeviceInformation): APIResult {
        return withContext(Dispatchers.IO) {
            try {
                // Only the request itself maps a timeout to 408
                val response = try {
                    safeRequest {
                        // If either the token or the service is null, the block yields null and
                        // skips the network call.
                        val familyhubToken = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
                        val service = serviceProvider.getDeviceService() ?: return@safeRequest null
                        // DeviceInformationBody carries renamed fields: deviceModel goes to model
                        // and deviceManufacturer goes to make.
                        service.updateDeviceInfo(
                            authorization = familyhubToken,
                            deviceId = deviceId,
                            info = DeviceInformationBody(
                                model = deviceInformation.deviceModel,
                                make = deviceInformation.deviceManufacturer,
                                osVersion = deviceInformation.osVersion,
                                appVersion = deviceInformation.appVersion
                            )
                        )
                    }.invoke()
                } catch (exception: SocketTimeoutException) {
                    // This return exits withContext directly, so a timeout skips the outer
                    // handlers and is not logged.
                    return@withContext APIResult.Failure(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                }
                if (!response.isSuccessful()) {
                    return@withContext response.buildErrorResponse(ErrorResponseMapper())
                }
                return@withContext APIResult.Success()
            } catch (exception: NoInternetConnectionException) {
                // Catch order matters: NoInternetConnectionException and IllegalArgumentException
                // must stay ahead of the general Exception handler, or they would fall into the -1
                // case.
                logError {"Exception occurred during API call: $exception"}
                return@withContext APIResult.ConnectionFailure
            } catch (exception: IllegalArgumentException) {
                logError {"Exception occurred during API call: $exception"}
                return@withContext APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND, exception.message)
            } catch (exception: Exception) {
                logError {"Exception occurred during API call: $exception"}
                Log.e(
                    "SP.Spaces",
                    "runRequest unmapped exception = ${exception.cause} - ${exception.message}"
                )
                // -1 marks an exception that none of the earlier handlers matched.
                return@withContext APIResult.Failure(-1, exception.message)
            }
        }
    }
}
