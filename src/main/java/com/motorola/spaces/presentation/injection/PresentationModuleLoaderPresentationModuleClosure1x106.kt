/*
 * Creates a ManagedUserProvider with its no-argument constructor each time it runs, without
 * touching the scope or the parameters holder.
 */
package com.motorola.spaces.presentation.injection

import manageduser.ManagedUserProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x106 : (Scope, ParametersHolder) -> ManagedUserProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): ManagedUserProvider {
        return ManagedUserProvider()
    }
}
