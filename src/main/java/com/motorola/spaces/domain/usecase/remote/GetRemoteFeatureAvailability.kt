/*
 * Decides whether the remote feature may run. It checks, in order, a forced override, a cached
 * cloud approval, a PRC product block, device provisioning and finally a live cloud lookup. Only
 * the provisioning and live-lookup paths call markAsEnabled, so a later call can return early at
 * the cache check. The live lookup uses Firebase remote config when that is enabled and
 * AuthRepository.getAvailability otherwise.
 */
package com.motorola.spaces.domain.usecase.remote

import android.util.Log
import com.motorola.spaces.core.log.LogTags.Companion.TAG
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FirebaseRemoteConfigRepository
import com.motorola.spaces.domain.state.RemoteSupportState

class GetRemoteFeatureAvailability(
    private val deviceProductInfo: DeviceProductInfo,
    private val remoteSettings: CloudServerRepository,
    private val motoCloud: AuthRepository,
    private val isProvisionedDevice: IsProvisionedDevice,
    private val firebaseRemoteConfig: FirebaseRemoteConfigRepository
) {
    suspend operator fun invoke(): RemoteSupportState {
        if (remoteSettings.isForceEnabled()) {
            Log.i(TAG, "Remote is enabled via hide menu")
            return RemoteSupportState.ENABLED_BY_FORCE
        }

        // The cache is checked before the PRC block, so a device with a cached approval returns
        // SUPPORTED without the PRC check.
        if (remoteSettings.isCachedEnabled()) {
            Log.i(TAG, "Remote is enabled on cache via cloud")
            return RemoteSupportState.SUPPORTED
        }

        if (deviceProductInfo.isPrc()) {
            Log.e(TAG, "Product is a PRC device")
            return RemoteSupportState.BLOCKED_ON_PRC
        }
        if (isProvisionedDevice()) {
            Log.i(TAG, "Remote Feature is enabled via cloud or it's a managed/provisioned device")
            // Storing the approval lets the next call stop at the cache check without a network
            // lookup.
            remoteSettings.markAsEnabled()
            return RemoteSupportState.SUPPORTED
        }
        return if (checkRemoteIsAvailableOnCloud()) {
            Log.i(TAG, "Remote Feature is enabled via cloud or it's a managed/provisioned device")
            remoteSettings.markAsEnabled()
            RemoteSupportState.SUPPORTED
        } else {
            Log.e(TAG, "Remote Feature is not enabled")
            RemoteSupportState.NOT_SUPPORTED
        }
    }

    /**
     * Runs only the live lookup. It skips the force, cache, PRC and provisioning steps and does
     * not mark the result. An IllegalStateException is logged and gives false, while other
     * exceptions propagate to the caller.
     */
    suspend fun checkRemoteIsAvailableOnCloud(): Boolean {
        return try {
            val isEnable = checkRemoteOnCloud()
            isEnable
        } catch (error: IllegalStateException) {
            Log.e(
                TAG,
                "Couldn't check the remote availability on cloud with message: ${error.message}"
            )
            false
        }
    }


    private suspend fun checkRemoteOnCloud(): Boolean {
        if (firebaseRemoteConfig.isRemoteConfigEnabled()) {
            Log.i(TAG, "checkRemoteIsAvailableOnCloud() will use Firebase remote config")
            return firebaseRemoteConfig.fetchRemoteAvailability()
        } else {
            Log.i(TAG, "checkRemoteIsAvailableOnCloud() will use Moto Cloud")
            val response = motoCloud.getAvailability()
            return if (response is ApiResult.Success) {
                // A success whose payload is not RemoteAvailability, or whose value is null,
                // counts as not available.
                val isEnabled = (response.data as? APIResponse.RemoteAvailability)?.value ?: false
                Log.i(TAG, "checkRemoteIsAvailableOnCloud success isRemoteAvailable=${isEnabled}")
                return isEnabled
            } else if (response is ApiResult.NetworkError) {
                Log.e(TAG, "Connection error on check Remote Feature is enabled via cloud $response")
                false
            } else if (response !is ApiResult.Unavailable && response is ApiResult.Error) {
                Log.e(TAG, "Remote Feature is not enabled in the cloud $response")
                false
            } else {
                Log.e(TAG, "Remote Feature is not enabled in the cloud $response")
                false
            }
        }
    }
}
