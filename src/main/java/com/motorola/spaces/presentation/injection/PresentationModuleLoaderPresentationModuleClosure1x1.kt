package com.motorola.spaces.presentation.injection

import analytics.AnalyticsTracker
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
import feedback.FeedbackRepository
import locationshare.LocationShareManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import repository.MetricsRepository3
import session.UserSessionManager
import shortcut.ShortcutManager
import shortcut.ShortcutStateHolder

internal object PresentationModuleLoaderPresentationModuleClosure1x1 : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        return HomeViewModel(
            scope.get<UserSessionManager>(),
            scope.get<GetIsUserLogged>(),
            scope.get<GetCurrentSupport>(),
            scope.get<LocationShareManager>(),
            scope.get<FamilyRepository>(),
            scope.get<ForcedLogoutRepository>(),
            scope.get<CloudServerRepository>(),
            scope.get<MetricsRepository3>(),
            scope.get<AnalyticsTracker>(),
            scope.get<MonitorLogout>(),
            scope.get<AuthRepository>(),
            scope.get<ManagedDevicesRepository>(),
            scope.get<GetIsUserPremium>(),
            scope.get<SetMetricsEnabled>(),
            scope.get<CheckShowMetricsDialog>(),
            scope.get<IsDeviceOwnerFeatureAvailable>(),
            scope.get<LenovoIDAuthManager>(),
            scope.get<ShouldAskFeedback>(),
            scope.get<FeedbackRepository>(),
            scope.get<ShortcutStateHolder>(),
            scope.get<ShortcutManager>()
        )
    }
}
