package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.GenerateQRAndroidViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see GenerateQRAndroidViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x9 :
    ((Scope, ParametersHolder) -> GenerateQRAndroidViewModel) by ({ scope, _ ->
        GenerateQRAndroidViewModel(
            memberRepository = scope.get(),
            pictureEncoder = scope.get(),
            linkGenerator = scope.get()
        )
    })
