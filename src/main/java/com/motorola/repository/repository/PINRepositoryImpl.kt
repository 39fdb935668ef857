/*
 * Keeps the user's PIN in the local source for reading, setting and clearing, and checks a master
 * PIN remotely through the remote source wrapped by the interceptor.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.sharedprefs.datasource.PinLocalDataSource
import com.motorola.repository.repository.PinRemoteDataSource
import com.motorola.spaces.domain.repository.PinRepository

class PINRepositoryImpl(
    val localSource: PinLocalDataSource,
    val remoteSource: PinRemoteDataSource,
    val interceptor: ApiInterceptor
) : PinRepository {

    override suspend fun resetPin() {
        localSource.clearPin()
    }

    override fun getPinLength(): Int {
        // Fixed at 4; the stored PIN is never consulted.
        return 4
    }

    override suspend fun getPin(): String? {
        return localSource.getPIN()
    }

    override suspend fun isMasterPin(pin: Int): Boolean {
        val response = interceptor.intercept { remoteSource.validateMasterPin(pin) }
        // Any result other than Success, such as a failed call, reads as false.
        return response is APIResult.Success
    }

    override suspend fun setPin(pin: String) {
        localSource.updatePIN(pin)
    }
}
