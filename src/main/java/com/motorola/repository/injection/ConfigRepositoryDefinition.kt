/*
 * Builds ConfigRepositoryImpl from four arguments, each looked up in Koin by its parameter type.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import v9.ConfigRepositoryImpl

internal val ConfigRepositoryDefinition: Definition<ConfigRepositoryImpl> = {
    ConfigRepositoryImpl(
        get(),
        get(),
        get(),
        get(),
    )
}
