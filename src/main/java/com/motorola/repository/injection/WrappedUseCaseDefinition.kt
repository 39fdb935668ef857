/*
 * Koin definition wrapping the container's LocalDataSource in a new WrappedUseCase.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import s9.LocalDataSource
import w9.WrappedUseCase

internal val WrappedUseCaseDefinition: Definition<WrappedUseCase> = {
    WrappedUseCase(
        get<LocalDataSource>()
    )
}
