/*
 * Declares a Koin component that lazily injects a ManagedDevicesRepository as a private property.
 */
package com.motorola.spaces.bedrock.role

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

class ServiceRoleController : KoinComponent {

    private val roleManager by inject<ManagedDevicesRepository>()
}
