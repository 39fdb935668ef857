/*
 * Reads provisioned device configuration. One call asks the data source to fetch fresh
 * configurations, and the other exposes the stored ones as a flow, mapping each emitted value into
 * a DeviceLoginRequest.
 */
package com.motorola.repository.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import login.DeviceLoginRequest
import com.motorola.spaces.domain.repository.ConfigRepository

class ProvisionedConfigRepositoryImpl(
    private val dataSource: ProvisionedConfigDataSource,
    private val mapper: ProvisionedConfigMapper
) : ConfigRepository {

    override suspend fun updateManagedConfigurations() = dataSource.fetchConfigurations()

    override suspend fun getProvisionedConfigurations(): Flow<DeviceLoginRequest> {
        return dataSource.observeConfigurations().map { localConfig ->
            mapper.toDeviceLoginRequest(localConfig)
        }
    }

}
