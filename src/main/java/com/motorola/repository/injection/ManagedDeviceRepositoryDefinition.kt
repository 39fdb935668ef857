/*
 * Builds ManagedDeviceRepositoryImpl from two arguments that Koin resolves, and an unbound
 * argument type fails at creation time.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.ManagedDeviceRepositoryImpl
import org.koin.core.definition.Definition

internal val ManagedDeviceRepositoryDefinition: Definition<ManagedDeviceRepositoryImpl> = {
    ManagedDeviceRepositoryImpl(
        get(),
        get()
    )
}
