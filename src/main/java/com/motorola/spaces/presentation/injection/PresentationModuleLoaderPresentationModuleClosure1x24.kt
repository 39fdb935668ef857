/*
 * Builds OnBoardViewModel from seven scope lookups. They cover onboarding state, the onboarding
 * controller, metrics enabling, the cloud server, metrics storage, analytics tracking and the
 * LenovoIDAuthManager.
 */
package com.motorola.spaces.presentation.injection

import analytics.AnalyticsTracker
import com.motorola.spaces.domain.usecase.remote.SetMetricsEnabled
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.presentation.ui.onboarding.OnBoardViewModel
import com.motorola.spaces.presentation.ui.onboarding.OnBoardingController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.domain.repository.CloudServerRepository
import repository.MetricsRepository3 as MetricsRepository
import onboarding.OnboardingState as OnboardingRepository

// Koin viewModel definition for OnBoardViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x24 : (Scope, ParametersHolder) -> OnBoardViewModel {
    /**
     * OnboardingRepository and MetricsRepository are import aliases, so Koin actually looks up
     * onboarding.OnboardingState and repository.MetricsRepository3, and bindings must exist for
     * those real types. Any missing binding makes scope.get throw when this view model is
     * resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OnBoardViewModel(
        scope.get<OnboardingRepository>(),
        scope.get<OnBoardingController>(),
        scope.get<SetMetricsEnabled>(),
        scope.get<CloudServerRepository>(),
        scope.get<MetricsRepository>(),
        scope.get<AnalyticsTracker>(),
        scope.get<LenovoIDAuthManager>()
    )
}
