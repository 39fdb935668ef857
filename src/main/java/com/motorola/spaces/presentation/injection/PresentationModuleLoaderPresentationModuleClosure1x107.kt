/*
 * Supplies presentationModule's MonetizationUseCase factory, so every lookup gets a new
 * MonetizationUseCase built with no dependencies.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.monetization.usecase.MonetizationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x107 : (Scope, ParametersHolder) -> MonetizationUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): MonetizationUseCase {
        return MonetizationUseCase()
    }
}
