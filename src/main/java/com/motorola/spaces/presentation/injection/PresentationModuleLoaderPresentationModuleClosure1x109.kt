/*
 * Builds a PremiumFeatureViewModel from five scope lookups passed in constructor order, ignoring
 * the parameters holder. Here AnalyticsTracker is the type from the tracking package and
 * AccountIdClient is the one from accountid. These therefore resolve different definitions from
 * the same-named arguments of the SubscriptionViewModel builder.
 */
package com.motorola.spaces.presentation.injection

import accountid.AccountIdClient
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.presentation.ui.monetization.feature.viewmodel.PremiumFeatureViewModel
import navigation.SettingsNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import tracking.AnalyticsTracker

internal object PresentationModuleLoaderPresentationModuleClosure1x109 : (Scope, ParametersHolder) -> PremiumFeatureViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PremiumFeatureViewModel {
        return PremiumFeatureViewModel(
            scope.get<GetIsUserPremium>(),
            scope.get<CloudServerRepository>(),
            scope.get<SettingsNavigator>(),
            scope.get<AccountIdClient>(),
            scope.get<AnalyticsTracker>()
        )
    }
}
