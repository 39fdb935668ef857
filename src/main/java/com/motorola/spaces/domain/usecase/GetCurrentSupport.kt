/*
 * Combines remote-feature availability and occupy availability into one SpacesSupportState,
 * working on the Default dispatcher. Occupy counts only when the account repository reports
 * occupied and the device is not provisioned. Each of the four combinations maps to one state and
 * is logged, with the unsupported case at error level.
 */
package com.motorola.spaces.domain.usecase

import android.util.Log

import com.motorola.spaces.domain.state.SpacesSupportState
import com.motorola.spaces.domain.usecase.remote.GetRemoteFeatureAvailability
import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.motorola.spaces.domain.repository.AccountRepository

class GetCurrentSupport(
    private val remoteFeature: GetRemoteFeatureAvailability,
    private val occupyFeature: AccountRepository,
    private val provisionedDevice: IsProvisionedDevice,
) {

    /**
     * withContext moves the checks off the caller's dispatcher, and the value of the final
     * if-expression is returned.
     */
    suspend operator fun invoke(): SpacesSupportState = getSupport()

    suspend fun getSupport(): SpacesSupportState = withContext(Dispatchers.Default) {
        // Only the enabled flag of the availability result is used.
        val isRemoteAvailable = remoteFeature().enabled

        // provisioned devices are handled as not supporting occupy
        val isOccupyAvailable = if (occupyFeature.isOccupied()) {
            if (provisionedDevice()) {
                false
            } else {
                true
            }
        } else {
            false
        }

        // Example: remote enabled on an occupied but provisioned device gives ONLY_REMOTE.
        if (isRemoteAvailable && isOccupyAvailable) {
            Log.i("SP.Spaces", "GetCurrentSupport - Support Remote and Occupy")
            SpacesSupportState.REMOTE_AND_OCCUPY
        } else if (isRemoteAvailable && !isOccupyAvailable) {
            Log.i("SP.Spaces", "GetCurrentSupport - Support Only Remote")
            SpacesSupportState.ONLY_REMOTE
        } else if (!isRemoteAvailable && isOccupyAvailable) {
            Log.i("SP.Spaces", "GetCurrentSupport - Support Only Occupy")
            SpacesSupportState.ONLY_OCCUPY
        } else {
            Log.e("SP.Spaces", "GetCurrentSupport - Device not supported by Spaces")
            SpacesSupportState.NOT_SUPPORTED
        }
    }

}
