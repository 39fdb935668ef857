/*
 * Turns a managed configuration into the device login it asks for, on the production cloud, stamped now.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.ManagedConfiguration
import com.motorola.repository.model.remote.CloudServer
import login.DeviceLoginRequest

class ProvisionedConfigMapper {

    fun toDeviceLoginRequest(configuration: ManagedConfiguration): DeviceLoginRequest =
        DeviceLoginRequest(CloudServer.PRODUCTION, configuration.user, configuration.password, System.currentTimeMillis())
}
