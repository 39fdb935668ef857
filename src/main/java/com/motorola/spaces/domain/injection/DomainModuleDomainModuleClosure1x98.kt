/*
 * Builds a GetIsUserActive that combines an ActiveUserTracker with the domain FamilyRepository,
 * both resolved from the Koin scope in argument order.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.usermetrics.GetIsUserActive
import org.koin.core.parameter.ParametersHolder
import fc.ActiveUserTracker
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository

/**
 * ShouldAskFeedback in DomainModuleDomainModuleClosure1x99 requests this GetIsUserActive type as
 * getIsCurrentUserActive.
 */
internal object DomainModuleDomainModuleClosure1x98 : Function2<Scope, ParametersHolder, GetIsUserActive> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetIsUserActive =
        GetIsUserActive(
            activeUserTracker = scope.get<ActiveUserTracker>(),
            familyRepository = scope.get<FamilyRepository>()
        )
}
