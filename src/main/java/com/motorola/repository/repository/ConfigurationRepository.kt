// The provisioned device's stored login configuration (user, password, device id), as its session refresh reads it.
package com.motorola.repository.repository

import com.motorola.repository.model.ManagedConfiguration
import kotlinx.coroutines.flow.Flow

interface ConfigurationRepository {
    fun loadConfiguration(): Flow<ManagedConfiguration>
}
