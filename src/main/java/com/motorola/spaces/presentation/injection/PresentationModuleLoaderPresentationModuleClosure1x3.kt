/*
 * Provides a LocationShareManager with one dependency resolved by Koin.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.home.usecase.LocationShareManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Koin factory definition for LocationShareManager.
internal object PresentationModuleLoaderPresentationModuleClosure1x3 : (Scope, ParametersHolder) -> LocationShareManager {
    /**
     * The looked-up type is inferred from LocationShareManager's constructor parameter rather than
     * written here, so that parameter's type decides the binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LocationShareManager(scope.get())
}
