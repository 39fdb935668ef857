/*
 * Returns a new ShortcutViewModelSource with no constructor arguments. Neither the scope nor the
 * parameters are used.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import personalize.ShortcutViewModelSource
import com.motorola.spaces.domain.repository.SettingsRepository

// Koin factory definition for ShortcutViewModelSource.
internal object PresentationModuleLoaderPresentationModuleClosure1x22 : (Scope, ParametersHolder) -> ShortcutViewModelSource {
    /**
     * Because it does no lookups, this definition cannot fail for a missing binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ShortcutViewModelSource()
}
