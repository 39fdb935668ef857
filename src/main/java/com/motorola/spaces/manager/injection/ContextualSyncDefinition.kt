/*
 * Builds a new ContextualSync on each call and passes it whatever AndroidHelper.provideContext
 * returns for the given scope; the parameters argument is never read.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import jc.ContextualSync
import org.koin.core.scope.Scope

internal object ContextualSyncDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        ContextualSync(scope.androidContext())
}
