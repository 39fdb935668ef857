/*
 * Gathers what screen-time overlays rely on: a packages provider, a per-app screen-time monitor,
 * the managed-devices repository and a device status monitor. The three injected fields are
 * resolved lazily through Koin on first access, while each provider instance creates its own
 * per-app monitor.
 */
package com.motorola.spaces.bedrock.overlay.provider.screentime

import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimePerAppMonitor
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

class ScreenTimeOverlayProvider : KoinComponent {

    private val packagesProvider by inject<PackagesProvider>()
    private val screenTimeMonitor = ScreenTimePerAppMonitor()
    private val managedDevicesRepository by inject<ManagedDevicesRepository>()
    private val deviceStatusMonitor by inject<DeviceStatusMonitor>()

}
