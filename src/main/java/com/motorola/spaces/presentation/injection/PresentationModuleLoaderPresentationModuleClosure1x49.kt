/*
 * Builds an AppPolicyFactory for the Koin container by resolving its single UpdateAppPolicy
 * dependency from the calling scope.
 */
package com.motorola.spaces.presentation.injection

import apppolicy.AppPolicyFactory
import com.motorola.spaces.domain.usecase.remote.policy.UpdateAppPolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x49 : (Scope, ParametersHolder) -> AppPolicyFactory {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppPolicyFactory {
        // Koin throws here if UpdateAppPolicy has no definition.
        return AppPolicyFactory(scope.get<UpdateAppPolicy>())
    }
}
