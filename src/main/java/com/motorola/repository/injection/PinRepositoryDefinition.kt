/*
 * Builds PINRepositoryImpl from three dependencies that Koin looks up by each parameter's declared
 * type.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.PINRepositoryImpl
import org.koin.core.definition.Definition

internal val PinRepositoryDefinition: Definition<PINRepositoryImpl> = {
    PINRepositoryImpl(
        get(),
        get(),
        get()
    )
}
