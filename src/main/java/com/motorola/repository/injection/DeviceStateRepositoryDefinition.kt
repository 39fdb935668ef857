/*
 * Builds DeviceStateRepositoryImpl from two arguments resolved by type, and the module keeps it as
 * one shared single.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import v9.DeviceStateRepositoryImpl

internal val DeviceStateRepositoryDefinition: Definition<DeviceStateRepositoryImpl> = {
    DeviceStateRepositoryImpl(
        get(),
        get()
    )
}
