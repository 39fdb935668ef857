/*
 * Koin definitions of the space session: SpaceManager (started at launch as an ApplicationInitializer), the space
 * timer and its storage, ScreenTimeService's timer controller and notification, the do-not-disturb rule, the
 * display and lid monitors, and the floating window the manager runs its foreground work through
 * (SpacesFloatWindowHandler, with the timer bubble and its dismiss target).
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.domain.repository.SpaceStateRepository
import com.motorola.spaces.entrypoints.ApplicationInitializer
import com.motorola.spaces.manager.controller.ScreenTimeController
import com.motorola.spaces.manager.dnd.DNDController
import com.motorola.spaces.manager.service.floatWindow.FloatWindowService
import com.motorola.spaces.manager.spacemanager.SpaceManager
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x35
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x36
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x39
import com.motorola.spaces.presentation.floatWindow.FloatWindow
import fc.UserActivityTracker
import notification.TimerNotificationBuilder
import oc.ZenRuleConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import pc.DisplayManager
import rb.TimerStorage
import sa.SpaceLifecycle
import ta.LidStateMonitor
import timer.TimerController
import ub.CheckinRepository
import ub.ScreenTimeRepository
import ub.SettingsStore
import ub.SpaceDataSource
import ub.SpaceRepository2
import ub.SpaceTimeRepository

/**
 * All the singles here are created lazily, except that SpaceManager is pulled in at launch through
 * its ApplicationInitializer binding. That also creates every single its constructor resolves.
 */
val spaceSessionModule = module {
    single { SpaceDataSource(androidContext()) }
    single { CheckinRepository(get()) }
    single { SpaceRepository2(get(), get()) }
    // The same instance resolves both as SpaceTimeRepository and as SpaceStateRepository.
    single { SpaceTimeRepository(get()) } binds arrayOf(SpaceStateRepository::class)
    single { SettingsStore(androidContext()) }
    single { ScreenTimeRepository(get()) }
    single { TimerStorage(androidContext()) }
    // This is a single, so the events and dispatch extensions used by SpaceManager and
    // ScreenTimeService act on one timer and its one state flow.
    single { ScreenTimeController(get(), get(), get()) }
    single { TimerController(get()) }
    // Each request gets a new TimerNotificationBuilder over the application context.
    factory { TimerNotificationBuilder(androidContext()) }
    single { DisplayManager(androidContext()) }
    single { LidStateMonitor() }
    single { UserActivityTracker(androidContext()) }
    single { ZenRuleConfig(androidContext()) }
    single { DNDController(androidApplication(), get()) }
    // This is a single, so every user of FloatWindow shares one window instance.
    single { FloatWindow(androidContext()) }
    factory { PresentationModuleLoaderPresentationModuleClosure1x35(this, it) }
    factory { PresentationModuleLoaderPresentationModuleClosure1x36(this, it) }
    // This single is typed as FloatWindowService, so requests must ask for that interface type.
    single<FloatWindowService> { PresentationModuleLoaderPresentationModuleClosure1x39(this, it) }
    // The fourteen get() calls resolve SpaceManager's constructor by type, and each must have a
    // definition or creation throws. Through binds, one instance serves SpaceLifecycle requests
    // and the Application's initialize loop over ApplicationInitializer.
    single {
        SpaceManager(
            androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(),
        )
    } binds arrayOf(SpaceLifecycle::class, ApplicationInitializer::class)
}
