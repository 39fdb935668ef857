// Sends a member device's model, maker and versions to the family hub.
package com.motorola.api.familyhub.device

import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.device.DeviceInformation

interface DeviceInfoDataSource {
    suspend fun updateDeviceInfo(deviceId: Long, deviceInformation: DeviceInformation): APIResult
}
