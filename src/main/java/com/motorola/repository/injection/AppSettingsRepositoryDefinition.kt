/*
 * Builds AppSettingsRepository from one dependency that Koin resolves out of the scope by the
 * constructor parameter's type; params is not read.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.AppSettingsRepository

internal object AppSettingsRepositoryDefinition : (Scope, a_2) -> AppSettingsRepository {
    override fun invoke(scope: Scope, params: a_2): AppSettingsRepository {
        return AppSettingsRepository(
            scope.get()
        )
    }
}
