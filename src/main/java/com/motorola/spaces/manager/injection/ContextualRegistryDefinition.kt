/*
 * Makes a ContextualRegistry from the Context registered in the scope, fetched directly with get
 * rather than through AndroidHelper.
 */
package com.motorola.spaces.manager.injection

import android.content.Context
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import jc.ContextualRegistry
import org.koin.core.scope.Scope

internal object ContextualRegistryDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        ContextualRegistry(scope.get<Context>())
}
