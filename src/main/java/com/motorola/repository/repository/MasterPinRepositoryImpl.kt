/*
 * Fetches the master PIN through the API interceptor and maps the APIResult to a PinResult.
 * Success carries the pin and its expiration time, a connection failure becomes PinResultError,
 * and any other result becomes PinResultFailure.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.repository.PinRemoteDataSource

class MasterPinRepositoryImpl(
    private val pinRemoteDataSource: PinRemoteDataSource,
    private val apiInterceptor: ApiInterceptor
) : PinRecoveryRepository {

    override suspend fun getMasterPin(): PinResult {
        val apiResult = apiInterceptor.intercept {
            pinRemoteDataSource.fetchMasterPin()
        }

        return when (apiResult) {
            is APIResult.Success -> {
                // The cast throws ClassCastException if a Success carries any response other than
                // MasterPin.
                val result = apiResult.response as APIResponse.MasterPin

                PinResult.PinResultSuccess(
                    result.pin,
                    result.expirationTime
                )
            }
            is APIResult.ConnectionFailure -> PinResult.PinResultError
            else -> PinResult.PinResultFailure
        }
    }
}
