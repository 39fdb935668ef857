// Starts the provisioned device's monitoring (RemoteManager: login, then the ManagedDeviceService) when the device is provisioned; run at start and after boot.
package com.motorola.spaces.manager.provisioned

import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice
import com.motorola.spaces.manager.core.checkin.MonitoringComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ProvisionedMonitoring(
    private val isProvisionedDevice: IsProvisionedDevice,
    private val remoteManager: RemoteManager,
) : MonitoringComponent {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun startMonitoring() {
        scope.launch {
            if (isProvisionedDevice()) remoteManager.initialize()
        }
    }
}
