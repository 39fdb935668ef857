/*
 * Builds ManagedScreenTimeRepositoryImpl from three arguments that Koin resolves by type, and as a
 * single it is shared by all consumers.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.ManagedScreenTimeRepositoryImpl
import org.koin.core.definition.Definition

internal val ManagedScreenTimeRepositoryDefinition: Definition<ManagedScreenTimeRepositoryImpl> = {
    ManagedScreenTimeRepositoryImpl(
        get(),
        get(),
        get()
    )
}
