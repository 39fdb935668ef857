/*
 * Fetches the device's current location from the repository and uploads it, reporting success as a
 * Boolean.
 */
package com.motorola.spaces.domain.usecase.remote.location

import android.util.Log
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.repository.repository.LocationRepository

class SendCurrentLocation(private val repository: LocationRepository) {

    suspend fun sendCurrentLocation(): Boolean {
        // Nothing is sent or logged when no location is available
        val location = repository.getCurrentLocation() ?: return false
        return when (repository.sendLocation(location)) {
            is ApiResult.Success -> true
            else -> false
        }.also {
            // Runs for both outcomes, so the log records false on any non-Success upload result
            // too.
            Log.i("SP.Spaces", "New location sent successfully = $it")
        }
    }
}
