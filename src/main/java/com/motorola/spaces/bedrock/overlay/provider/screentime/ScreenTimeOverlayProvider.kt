package com.motorola.spaces.bedrock.overlay.provider.screentime

import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimePerAppMonitor
import com.motorola.spaces.core.providers.PackagesProvider
import device.DeviceStatusMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.ManagedDevicesRepository

class ScreenTimeOverlayProvider : KoinComponent {

    private val packagesProvider by inject<PackagesProvider>()
    private val screenTimeMonitor = ScreenTimePerAppMonitor()
    private val managedDevicesRepository by inject<ManagedDevicesRepository>()
    private val deviceStatusMonitor by inject<DeviceStatusMonitor>()

}
