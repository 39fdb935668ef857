/*
 * Provides a SettingsRepository whose single dependency Koin resolves by type.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.domain.repository.SettingsRepository

// Koin factory definition for SettingsRepository.
internal object PresentationModuleLoaderPresentationModuleClosure1x2 : (Scope, ParametersHolder) -> SettingsRepository {
    /**
     * The type argument of scope.get is inferred from the constructor's parameter type. Changing
     * that parameter therefore changes which binding is looked up.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsRepository(scope.get())
}
