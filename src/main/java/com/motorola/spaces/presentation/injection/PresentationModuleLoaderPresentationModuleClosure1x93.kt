package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sf.FamilyAppsObserver

/**
 * @see sf.FamilyAppsObserver
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x93 :
    ((Scope, ParametersHolder) -> FamilyAppsObserver) by ({ scope, _ ->
        FamilyAppsObserver(familyRepository = scope.get())
    })
