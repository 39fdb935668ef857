/*
 * Builds a DeleteAccountViewModel for Koin from five dependencies resolved from the calling scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.home.deleteaccount.viewmodel.DeleteAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x64 :
    (Scope, ParametersHolder) -> DeleteAccountViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeleteAccountViewModel {
        // The five get() calls have no type argument and infer their types from the constructor
        // parameters in order, so Koin resolves whatever each parameter declares.
        return DeleteAccountViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
