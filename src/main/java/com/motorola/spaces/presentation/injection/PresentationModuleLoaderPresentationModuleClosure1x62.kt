/*
 * Builds a MetricsViewModel for Koin from three dependencies resolved from the scope. The second
 * is a CloudServerRepository and the third a LenovoIDAuthManager.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import metrics.MetricsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x62 : (Scope, ParametersHolder) -> MetricsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MetricsViewModel {
        // The first get() has no type argument, so Koin looks up the type declared by the
        // constructor's first parameter.
        return MetricsViewModel(
            scope.get(),
            scope.get<CloudServerRepository>(),
            scope.get<LenovoIDAuthManager>()
        )
    }
}
