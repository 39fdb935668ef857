// Whether this device is a provisioned one, for the provisioned device's workers.
package com.motorola.spaces.manager.worker.provisioned

import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice

class ProvisioningChecker(private val isProvisionedDevice: IsProvisionedDevice) {
    suspend fun isProvisioned(): Boolean = isProvisionedDevice()
}
