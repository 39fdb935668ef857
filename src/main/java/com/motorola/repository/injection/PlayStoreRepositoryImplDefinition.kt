/*
 * Constructs PlayStoreRepositoryImpl from five scope lookups, each typed by the constructor
 * parameter in the same position, so every one of those parameter types must be bound in Koin.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.PlayStoreRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object PlayStoreRepositoryImplDefinition : (Scope, a_2) -> PlayStoreRepositoryImpl {
    override fun invoke(scope: Scope, params: a_2): PlayStoreRepositoryImpl {
        return PlayStoreRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
