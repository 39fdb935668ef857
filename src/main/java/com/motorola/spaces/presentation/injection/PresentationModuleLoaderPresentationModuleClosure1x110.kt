/*
 * Builds a CancelPremiumViewModel from four dependencies resolved from the Koin scope in
 * constructor order: an AnalyticsTracker from the tracking package, a SubscriptionRepository, a
 * FamilyRepository and a SubscriptionStateManager. The parameters holder is ignored, and a missing
 * definition for any of the four makes creation throw.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import com.motorola.spaces.presentation.ui.monetization.cancelplan.viewmodel.CancelPremiumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository
import tracking.AnalyticsTracker

internal object PresentationModuleLoaderPresentationModuleClosure1x110 : (Scope, ParametersHolder) -> CancelPremiumViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CancelPremiumViewModel {
        return CancelPremiumViewModel(
            scope.get<AnalyticsTracker>(),
            scope.get<SubscriptionRepository>(),
            scope.get<FamilyRepository>(),
            scope.get<SubscriptionStateManager>()
        )
    }
}
