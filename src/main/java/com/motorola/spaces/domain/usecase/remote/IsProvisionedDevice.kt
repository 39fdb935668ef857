/*
 * Treats the device as provisioned when either repository says so, and logs the combined result.
 */
package com.motorola.spaces.domain.usecase.remote

import android.util.Log
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.DeviceRepository

class IsProvisionedDevice(
    private val deviceState: CloudServerRepository,
    private val provisioningRepository: DeviceRepository,
) {

    /**
     * Returns whether the current device is provision by an MDM or not
     */
    suspend operator fun invoke(): Boolean {
        // The || short-circuits, so isProvisionedDevice is called only when isDeviceManaged
        // returns false.
        return (deviceState.isDeviceManaged() || provisioningRepository.isProvisionedDevice())
            .also { Log.i("SP.Spaces", "IsProvisionedDevice = $it") }
    }
}
