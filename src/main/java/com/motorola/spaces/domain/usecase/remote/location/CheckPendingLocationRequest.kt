/*
 * Asks the location repository whether a location request is pending. If one is, it sends the
 * current location. The fetch failing, nothing pending, sent and not sent each map to a different
 * PendingLocationResult.
 */
package com.motorola.spaces.domain.usecase.remote.location

import android.util.Log
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import ib.PendingLocationResult
import com.motorola.repository.repository.LocationRepository

class CheckPendingLocationRequest (
    private val repository: LocationRepository,
    private val sendCurrentLocation: SendCurrentLocation,
) {
    suspend fun checkPending(): PendingLocationResult {
        val apiResult = repository.fetchPendingLocationRequest()

        return when(apiResult) {
            is ApiResult.Failure -> PendingLocationResult.Failed
            is ApiResult.Success -> {
                // A Success is expected to carry a LocationUpdate. This is a hard cast, so any
                // other data type throws here instead of returning Failed.
                val locationUpdate = apiResult.data as ApiResponse.LocationUpdate

                Log.i("SP.Spaces", "hasPendingLocationRequests: ${locationUpdate.hasPending}")

                if(!locationUpdate.hasPending) {
                    // This returns from checkPending itself, not just from the when branch, so no
                    // location is sent.
                    return PendingLocationResult.NoPendingRequest
                }

                // The send runs only when a request is pending, and its Boolean outcome picks Sent
                // or NotSent.
                val sent = sendCurrentLocation.sendCurrentLocation()

                when {
                    sent -> PendingLocationResult.Sent
                    else -> PendingLocationResult.NotSent
                }
            }
        }
    }
}
