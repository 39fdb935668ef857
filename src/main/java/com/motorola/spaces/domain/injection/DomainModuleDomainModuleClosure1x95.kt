/*
 * Builds a FeedbackPolicy from the scope's UserMetricsSource, the same dependency type used for
 * FeedbackRepository and ShouldAskFeedback.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import fc.FeedbackPolicy
import org.koin.core.scope.Scope
import tb.UserMetricsSource

internal object DomainModuleDomainModuleClosure1x95 : Function2<Scope, ParametersHolder, FeedbackPolicy> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FeedbackPolicy =
        FeedbackPolicy(userMetricsSource = scope.get<UserMetricsSource>())
}
