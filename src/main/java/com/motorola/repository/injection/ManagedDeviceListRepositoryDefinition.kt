/*
 * Builds ManagedDeviceListRepositoryImpl from one dependency that Koin resolves, and as a factory
 * each injection gets a new instance.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import v9.ManagedDeviceListRepositoryImpl

internal val ManagedDeviceListRepositoryDefinition: Definition<ManagedDeviceListRepositoryImpl> = {
    ManagedDeviceListRepositoryImpl(
        get()
    )
}
