/*
 * Builds ProvisionedDeviceListRepositoryImpl from one dependency resolved by type, and the module
 * registers it as an unshared factory.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import v9.ProvisionedDeviceListRepositoryImpl

internal val ProvisionedDeviceListRepositoryDefinition: Definition<ProvisionedDeviceListRepositoryImpl> =
    {
        ProvisionedDeviceListRepositoryImpl(
            get()
        )
    }
