/*
 * Builds a ShouldAskFeedback from a FeedbackPolicy, a GetIsUserActive and a UserMetricsSource,
 * each resolved from the Koin scope in argument order.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.usermetrics.GetIsUserActive
import com.motorola.spaces.domain.usecase.usermetrics.ShouldAskFeedback
import org.koin.core.parameter.ParametersHolder
import fc.FeedbackPolicy
import org.koin.core.scope.Scope
import tb.UserMetricsSource

internal object DomainModuleDomainModuleClosure1x99 : Function2<Scope, ParametersHolder, ShouldAskFeedback> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShouldAskFeedback =
        ShouldAskFeedback(
            feedbackPolicy = scope.get<FeedbackPolicy>(),
            getIsCurrentUserActive = scope.get<GetIsUserActive>(),
            userMetricsSource = scope.get<UserMetricsSource>()
        )
}
