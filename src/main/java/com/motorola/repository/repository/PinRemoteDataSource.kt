// The family hub's master PIN: fetch it, or check a PIN against it.
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult

interface PinRemoteDataSource {
    suspend fun getMasterPin(): APIResult
    suspend fun validateMasterPin(pin: Int): APIResult

    suspend fun fetchMasterPin(): APIResult = getMasterPin()
}
