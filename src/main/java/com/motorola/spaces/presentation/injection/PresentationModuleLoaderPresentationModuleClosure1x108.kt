/*
 * Builds the SubscriptionViewModel registered in presentationModule from eight dependencies
 * resolved by type from the Koin scope; the parameters holder is not read. Two imports change
 * which definitions are looked up. AnalyticsTracker is an alias of MotoPaymentsClient, so the
 * first argument is a payments client. AccountIdClient comes from the subscription view model
 * package rather than the accountid package that other builders use.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.AccountIdClient
import com.motorola.spaces.domain.usecase.remote.FetchPremiumData
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.SubscriptionViewModel
import navigation.SettingsNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.payments.MotoPaymentsClient as AnalyticsTracker

internal object PresentationModuleLoaderPresentationModuleClosure1x108 : (Scope, ParametersHolder) -> SubscriptionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscriptionViewModel {
        return SubscriptionViewModel(
            scope.get<AnalyticsTracker>(),
            scope.get<AccountIdClient>(),
            scope.get<SubscriptionRepository>(),
            scope.get<CloudServerRepository>(),
            scope.get<FamilyRepository>(),
            scope.get<GetIsUserPremium>(),
            scope.get<FetchPremiumData>(),
            scope.get<SettingsNavigator>()
        )
    }
}
