/*
 * Builds a ContextualPolicy from the scope's context plus a server config source and a remote flag
 * source, both looked up in that same scope.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import pc.ContextualPolicy
import ub.RemoteFlagSource
import ub.ServerConfigSource

internal object ContextualPolicyDefinition : Function2<Scope, InjectionParameters, Any> {
    /**
     * The explicit type arguments select each source by type. Koin's get fails when a type has no
     * definition, so both sources must be registered before this runs.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        ContextualPolicy(
            scope.androidContext(),
            scope.get<ServerConfigSource>(),
            scope.get<RemoteFlagSource>()
        )
}
