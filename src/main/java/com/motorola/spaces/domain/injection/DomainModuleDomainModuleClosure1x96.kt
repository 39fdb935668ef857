/*
 * Builds an ActiveUserTracker around a MetricsDataSource2 from the Koin scope; GetIsUserActive in
 * DomainModuleDomainModuleClosure1x98 requests an ActiveUserTracker.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import fc.ActiveUserTracker
import org.koin.core.scope.Scope
import tb.MetricsDataSource2

internal object DomainModuleDomainModuleClosure1x96 : Function2<Scope, ParametersHolder, ActiveUserTracker> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ActiveUserTracker =
        ActiveUserTracker(metricsDataSource2 = scope.get<MetricsDataSource2>())
}
