package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see BlockAppsViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x89 :
    ((Scope, ParametersHolder) -> BlockAppsViewModel) by ({ scope, _ ->
        BlockAppsViewModel(
            repository = scope.get(),
            configRepository = scope.get()
        )
    })
