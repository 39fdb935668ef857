/*
 * Builds a FeedbackRepository from a UserMetricsSource in the Koin scope; the UserActivityTracker
 * construction in DomainModuleDomainModuleClosure1x97 asks the scope for a FeedbackRepository.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import fc.FeedbackRepository
import org.koin.core.scope.Scope
import tb.UserMetricsSource

internal object DomainModuleDomainModuleClosure1x94 : Function2<Scope, ParametersHolder, FeedbackRepository> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FeedbackRepository =
        FeedbackRepository(
            userMetricsSource = scope.get<UserMetricsSource>(),
        )
}
