package com.motorola.spaces.injection

import com.motorola.spaces.AppLifecycleObserver
import com.motorola.spaces.entrypoints.CheckApplicationEntryPointsUseCase
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import org.koin.dsl.bind
import org.koin.dsl.module
import com.motorola.spaces.entrypoints.ApplicationInitializer
import com.motorola.spaces.entrypoints.TileManager
import com.motorola.metrics.data.MetricsDataSource
import com.motorola.metrics.data.SettingsDataSource
import com.motorola.metrics.repository.MetricsRepository
import com.motorola.spaces.domain.usecase.usermetrics.GetIsUserActive
import com.motorola.spaces.domain.usecase.usermetrics.ShouldAskFeedback
import fc.ActiveUserTracker
import fc.FeedbackPolicy
import feedback.FeedbackManager
import notifier.EventNotifier
import notifier.StateNotifier
import repository.LoggingRepository
import tb.UserMetricsSource
import ticker.TickProvider
import analytics.AnalyticsTracker
import repository.MetricsRepository3
import com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIdAuthHandler

val appModule = module {
    factory {
        CheckApplicationEntryPointsUseCase(
            context = get(),
            tileManager = get(),
            getCurrentSupport = get(),
        )
    }.bind(ApplicationInitializer::class)
    factory { TileManager(get()) }

    single {
        AppLifecycleObserver(
            get<LenovoIDAuthManager>(),
            get<SubscriptionStateManager>(),
        )
    }

    // What home's view model reads besides the repositories: its clock, notifiers, login state and the
    // app-review request's store and rules; the metrics SDK's repository is the one its API builds.
    single { TickProvider() }
    single { EventNotifier() }
    single { StateNotifier() }
    factory { LoggingRepository(get()) }
    single { UserMetricsSource(get()) }
    factory { FeedbackManager(get()) }
    factory { FeedbackPolicy(get()) }
    single { ActiveUserTracker(get()) }
    factory { GetIsUserActive(get(), get()) }
    factory { ShouldAskFeedback(get(), get(), get()) }
    single { MetricsRepository.getInstance(MetricsDataSource.getInstance(get()), SettingsDataSource.getInstance(get())) }

    // Signs a Lenovo ID user in to the app's server once the library signed them in.
    factory { LenovoIdAuthHandler(get(), get(), get()) }

    // What onboarding's view model stores and shows besides the consent.
    factory { AnalyticsTracker(get()) }
    factory { MetricsRepository3(get(), get()) }
}
