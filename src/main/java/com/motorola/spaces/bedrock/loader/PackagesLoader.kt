/*
 * Declares a Koin component that lazily injects the managed-devices and managed-apps repositories,
 * each on first access.
 */
package com.motorola.spaces.bedrock.loader

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

class PackagesLoader: KoinComponent {
    private val usageRepository by inject<ManagedDevicesRepository>()
    private val packageRepository by inject<ManagedAppRepository>()
}
