/*
 * Koin definitions of the space session: SpaceManager (started at launch as an ApplicationInitializer), the space
 * timer and its storage, ScreenTimeService's timer controller and notification, the do-not-disturb rule, the
 * display and lid monitors, and the floating window the manager runs its foreground work through.
 */
package com.motorola.spaces.manager.injection

import android.content.res.Configuration
import com.motorola.spaces.domain.repository.SpaceStateRepository
import com.motorola.spaces.entrypoints.ApplicationInitializer
import com.motorola.spaces.manager.controller.ScreenTimeController
import com.motorola.spaces.manager.dnd.DNDController
import com.motorola.spaces.manager.service.floatWindow.FloatWindowService
import com.motorola.spaces.manager.spacemanager.SpaceManager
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

/*
 * The floating window while the timer bubble (SpacesFloatWindowHandler, with TimerFloatWindow and
 * DismissFloatWindow) is out of the build: foreground work runs through the invisible window; there is no bubble
 * to show, hide or move.
 */
class InvisibleFloatWindowService(private val floatingWindow: FloatWindow) : FloatWindowService {
    override fun reset() {}

    override fun setDismissCallback(callback: () -> Unit) {}

    override fun requestForeground(callback: () -> Unit) {
        floatingWindow.show {
            callback()
            floatingWindow.dismiss()
        }
    }

    override fun show(action: (FloatWindowService) -> Unit) {}

    override fun hide(action: (FloatWindowService) -> Unit) {}

    override fun onConfigurationChanged(configuration: Configuration) {}
}

val spaceSessionModule = module {
    single { SpaceDataSource(androidContext()) }
    single { CheckinRepository(get()) }
    single { SpaceRepository2(get(), get()) }
    single { SpaceTimeRepository(get()) } binds arrayOf(SpaceStateRepository::class)
    single { SettingsStore(androidContext()) }
    single { ScreenTimeRepository(get()) }
    single { TimerStorage(androidContext()) }
    single { ScreenTimeController(get(), get(), get()) }
    single { TimerController(get()) }
    factory { TimerNotificationBuilder(androidContext()) }
    single { DisplayManager(androidContext()) }
    single { LidStateMonitor() }
    single { UserActivityTracker(androidContext()) }
    single { ZenRuleConfig(androidContext()) }
    single { DNDController(androidApplication(), get()) }
    single { FloatWindow(androidContext()) }
    single<FloatWindowService> { InvisibleFloatWindowService(get()) }
    single {
        SpaceManager(
            androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(),
        )
    } binds arrayOf(SpaceLifecycle::class, ApplicationInitializer::class)
}
