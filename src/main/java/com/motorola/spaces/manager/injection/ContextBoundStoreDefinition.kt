/*
 * Supplies a new ContextBoundStore built from the context that AndroidHelper.provideContext
 * obtains for the scope; the injection parameters play no part.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import qc.ContextBoundStore

internal object ContextBoundStoreDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        ContextBoundStore(scope.androidContext())
}
