/*
 * Koin definition building a WrappedRepository around the RemoteDataSource resolved from the
 * container.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import s9.RemoteDataSource
import w9.WrappedRepository

internal val WrappedRepositoryDefinition: Definition<WrappedRepository> = {
    WrappedRepository(
        get<RemoteDataSource>()
    )
}
