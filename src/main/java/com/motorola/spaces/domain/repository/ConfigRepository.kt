/*
 * The managed configurations an MDM pushes to this device (the provisioned login).
 */
package com.motorola.spaces.domain.repository

interface ConfigRepository {

    /** Reads the app restrictions again after the MDM changed them. */
    suspend fun updateManagedConfigurations()

    /** The device logins the managed configurations ask for, the one there is now first. */
    suspend fun getProvisionedConfigurations(): kotlinx.coroutines.flow.Flow<login.DeviceLoginRequest>
}
