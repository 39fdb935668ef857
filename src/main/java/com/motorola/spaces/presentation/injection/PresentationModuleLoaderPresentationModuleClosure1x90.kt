package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsUnsupervisedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see BlockAppsUnsupervisedViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x90 :
    ((Scope, ParametersHolder) -> BlockAppsUnsupervisedViewModel) by ({ scope, _ ->
        BlockAppsUnsupervisedViewModel(
            familyRepository = scope.get(),
            getDeviceForFamilyMemberUserCase = scope.get()
        )
    })
