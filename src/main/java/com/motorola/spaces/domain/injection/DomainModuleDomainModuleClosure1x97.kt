/*
 * Builds a UserActivityTracker from a MetricsDataSource2 and a FeedbackRepository, both resolved
 * from the Koin scope, with the data source looked up first.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import fc.FeedbackRepository
import fc.UserActivityTracker
import org.koin.core.scope.Scope
import tb.MetricsDataSource2

internal object DomainModuleDomainModuleClosure1x97 : Function2<Scope, ParametersHolder, UserActivityTracker> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserActivityTracker =
        UserActivityTracker(
            metricsDataSource2 = scope.get<MetricsDataSource2>(),
            feedbackRepository = scope.get<FeedbackRepository>()
        )
}
