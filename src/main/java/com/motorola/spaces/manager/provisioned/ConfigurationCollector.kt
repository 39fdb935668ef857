// Hands each managed-configuration login request RemoteManager waits for to its login block.
package com.motorola.spaces.manager.provisioned

import kotlinx.coroutines.flow.FlowCollector
import login.DeviceLoginRequest

class ConfigurationCollector(
    private val block: suspend (DeviceLoginRequest) -> Unit,
) : FlowCollector<DeviceLoginRequest> {
    override suspend fun emit(value: DeviceLoginRequest) = block(value)
}
