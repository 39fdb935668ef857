/*
 * Each invoke makes a fresh ContextualAnalytics from the context that AndroidHelper.provideContext
 * resolves for the scope, and it ignores the parameters.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import jc.ContextualAnalytics
import org.koin.core.scope.Scope

internal object ContextualAnalyticsDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        ContextualAnalytics(scope.androidContext())
}
