/*
 * Supplies a new AnalyticsTracker constructed from the context that AndroidHelper.provideContext
 * gets for the scope; the parameters are not read.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import nc.AnalyticsTracker
import org.koin.core.scope.Scope

internal object AnalyticsTrackerDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        AnalyticsTracker(scope.androidContext())
}
