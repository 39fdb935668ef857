package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import vi.ProvisionedViewModel

/**
 * @see vi.ProvisionedViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x81 :
    ((Scope, ParametersHolder) -> ProvisionedViewModel) by ({ scope, _ ->
        ProvisionedViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    })
