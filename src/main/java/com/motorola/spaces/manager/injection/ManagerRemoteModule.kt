// The manager's Koin entries that need the repositories: the provisioned device's login and monitoring, subscription and permission push messages, the manager's notifications.
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.notification.NotificationBuilderFactory
import com.motorola.spaces.manager.notification.ScreenTimePermissionGrantedNotification
import com.motorola.spaces.manager.notification.UsageAccessChecker
import com.motorola.spaces.manager.notification.ScreenTimePermissionMonitor
import com.motorola.spaces.manager.notification.geofence.GeofenceNotificationManager
import com.motorola.spaces.manager.core.checkin.MonitoringComponent
import com.motorola.spaces.manager.provisioned.DisplayStateManager
import com.motorola.spaces.manager.provisioned.NotificationHelper
import com.motorola.spaces.manager.provisioned.ProvisionedMonitoring
import com.motorola.spaces.manager.provisioned.ScreenTimeUsageTracker
import com.motorola.spaces.manager.provisioned.UsageRepository
import com.motorola.spaces.manager.provisioned.screentime.RemoteTimeStore
import com.motorola.spaces.manager.provisioned.screentime.ScreenTimeRemoteController
import com.motorola.spaces.manager.service.firebase.ProvisionedScreenTimeSubscriber
import com.motorola.spaces.manager.provisioned.RemoteManager
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.PermissionEventSubscriber
import com.motorola.spaces.manager.service.firebase.SubscriptionEventSubscriber
import com.motorola.spaces.manager.worker.provisioned.RemoteScreenTimeWorkControl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val managerRemoteModule = module {
    single { SubscriptionEventSubscriber(get()) } bind FCMEventSubscriber::class
    single { PermissionEventSubscriber(get()) } bind FCMEventSubscriber::class
    factory { DiscoveryNotificationCheckerDefinition(this, it) }
    single { SubscriptionManagerDefinition(this, it) }
    single { SubscriptionStateManagerDefinition(this, it) }
    single { RemoteScreenTimeWorkControl() }
    single { RemoteManager(androidApplication(), get(), get(), get(), get(), get(), get(), get()) }
    single { ProvisionedMonitoring(get(), get()) } bind MonitoringComponent::class
    single { ManagerDefinition10(this, it) } bind MonitoringComponent::class
    single { SettingsDataSourceDefinition(this, it) }
    single { UsageRepository(get()) }
    single { RemoteTimeStore(get()) }
    single { ScreenTimeUsageTracker(get()) }
    single { ScreenTimeRemoteController(get()) }
    single { DisplayStateManager(androidContext()) }
    single { NotificationHelper(androidContext()) }
    single { ProvisionedScreenTimeSubscriber(androidContext(), get()) } bind FCMEventSubscriber::class
    factory { ScreenTimePermissionGrantedNotification(androidApplication(), get(), get(), get()) }
    single { ScreenTimePermissionMonitor(get()) }
    factory { NotificationBuilderFactory(androidContext()) }
    factory { UsageAccessChecker(androidContext()) }
    single { GeofenceNotificationManager(androidContext()) }
}
