// Starts the provisioned device's monitoring (RemoteManager: login, then the ManagedDeviceService) when the device is provisioned; run at start and after boot.
// What it takes is resolved only when it runs, so that the app's start builds none of the provisioned device's graph.
package com.motorola.spaces.manager.provisioned

import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice
import com.motorola.spaces.manager.core.checkin.MonitoringComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class ProvisionedMonitoring : MonitoringComponent, KoinComponent {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun startMonitoring() {
        scope.launch {
            if (get<IsProvisionedDevice>()()) get<RemoteManager>().initialize()
        }
    }
}
