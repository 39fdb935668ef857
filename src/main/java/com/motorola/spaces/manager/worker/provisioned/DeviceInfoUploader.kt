// Sends the provisioned device's information to the family hub.
package com.motorola.spaces.manager.worker.provisioned

import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.device.ProvisionedDeviceInformation

class DeviceInfoUploader(private val api: FamilyHubApi) {

    suspend fun upload(payload: DeviceInfoPayload): UploadResult {
        val result = api.updateDeviceInfo(
            ProvisionedDeviceInformation(
                enterpriseDeviceId = payload.enterpriseId,
                model = payload.model,
                manufacturer = payload.brand,
                osVersion = payload.osVersion,
                appVersion = payload.buildId,
            )
        )
        return if (result is APIResult.Success) UploadResult.Success else UploadResult.Failure
    }
}
