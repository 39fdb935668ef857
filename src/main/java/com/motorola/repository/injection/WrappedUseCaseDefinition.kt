/*
 * Koin definition wrapping the container's LocalDataSource in a new WrappedUseCase.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import com.motorola.repository.repository.LocalDataSource
import w9.WrappedUseCase

internal val WrappedUseCaseDefinition: Definition<WrappedUseCase> = {
    WrappedUseCase(
        get<LocalDataSource>()
    )
}
