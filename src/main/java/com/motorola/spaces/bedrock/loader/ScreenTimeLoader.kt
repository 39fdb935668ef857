/*
 * Declares a Koin component whose managed-devices repository is injected lazily from Koin on first
 * access.
 */
package com.motorola.spaces.bedrock.loader

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

class ScreenTimeLoader: KoinComponent {
    internal val usageRepository by inject<ManagedDevicesRepository>()
}
