/*
 * Builds an UpdateManageMode for Koin, handing it the UpdatePlayStorePolicy resolved from the
 * calling scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.remote.policy.UpdatePlayStorePolicy
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.UpdateManageMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x50 : (Scope, ParametersHolder) -> UpdateManageMode {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdateManageMode {
        // The registered definition decides whether this UpdatePlayStorePolicy is shared or new,
        // and the lookup runs on every call.
        return UpdateManageMode(scope.get<UpdatePlayStorePolicy>())
    }
}
