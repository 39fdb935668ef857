/*
 * Builds AuthenticationRepositoryImpl from four dependencies resolved by type, and as a factory no
 * two callers share one instance.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.AuthenticationRepositoryImpl
import org.koin.core.definition.Definition

internal val AuthenticationRepositoryDefinition: Definition<AuthenticationRepositoryImpl> = {
    AuthenticationRepositoryImpl(
        get(),
        get(),
        get(),
        get(),
    )
}
