/*
 * Builds a HomeViewModel for the viewModel entry in presentationModule by pulling twenty-one
 * dependencies from the Koin scope by type and passing them positionally to the constructor. The
 * call-site parameters are ignored. If any of these types has no definition in the container, the
 * lookup throws, so the view model cannot be created until every one is registered.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.CheckShowMetricsDialog
import com.motorola.spaces.domain.usecase.GetCurrentSupport
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.domain.usecase.remote.IsDeviceOwnerFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.SetMetricsEnabled
import com.motorola.spaces.domain.usecase.usermetrics.ShouldAskFeedback
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.presentation.ui.home.HomeViewModel
import com.motorola.spaces.presentation.ui.home.usecase.MonitorLogout
import feedback.FeedbackManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SettingsRepository
import repository.LoggingRepository
import com.motorola.metrics.repository.MetricsRepository
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.domain.repository.FamilyRepository as UserRepository
import ticker.TickProvider
import notifier.EventNotifier
import notifier.StateNotifier

internal object PresentationModuleLoaderPresentationModuleClosure1x1 : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // Arguments are positional, so their order must match the constructor. UserRepository is
        // an alias of FamilyRepository, so the fifth and twelfth arguments both ask for
        // FamilyRepository. MonitorLogout comes from a single definition, so every HomeViewModel
        // receives the same monitor.
        return HomeViewModel(
            scope.get<TickProvider>(),
            scope.get<GetIsUserLogged>(),
            scope.get<GetCurrentSupport>(),
            scope.get<AccountRepository>(),
            scope.get<UserRepository>(),
            scope.get<SpacesRepository>(),
            scope.get<DeviceRepository>(),
            scope.get<MetricsRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<MonitorLogout>(),
            scope.get<LoggingRepository>(),
            scope.get<FamilyRepository>(),
            scope.get<GetIsUserPremium>(),
            scope.get<SetMetricsEnabled>(),
            scope.get<CheckShowMetricsDialog>(),
            scope.get<IsDeviceOwnerFeatureAvailable>(),
            scope.get<LenovoIDAuthManager>(),
            scope.get<ShouldAskFeedback>(),
            scope.get<FeedbackManager>(),
            scope.get<EventNotifier>(),
            scope.get<StateNotifier>()
        )
    }
}
