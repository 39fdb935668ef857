/*
 * Builds a CheckinViewModel for Koin from eight dependencies, all resolved from the calling scope.
 */
package com.motorola.spaces.presentation.injection

import checkin.CheckinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x63 : (Scope, ParametersHolder) -> CheckinViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CheckinViewModel {
        // No get() here has a type argument, so each lookup type comes from the matching
        // constructor parameter. Changing that signature changes the lookups.
        return CheckinViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
