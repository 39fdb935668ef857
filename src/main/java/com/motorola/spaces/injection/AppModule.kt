package com.motorola.spaces.injection

import com.motorola.spaces.AppLifecycleObserver
import com.motorola.spaces.entrypoints.CheckApplicationEntryPointsUseCase
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import org.koin.dsl.bind
import org.koin.dsl.module
import com.motorola.spaces.entrypoints.ApplicationInitializer
import com.motorola.spaces.entrypoints.TileManager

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
}
