/*
 * Declares the Koin module that wires the remote-side managers, screen time control, geofence and
 * notification classes. Each dependency is resolved from the container when its owner is built. A
 * `single` is created once and reused, while a `factory` yields a new object on every lookup, so a
 * factory captured by a single stays fixed inside it. Lookups run lazily, so entries may reference
 * types declared further down.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.notification.ScreenTimePermissionGrantedNotification
import com.motorola.spaces.manager.notification.ScreenTimePermissionMonitor
import com.motorola.spaces.manager.notification.geofence.GeofenceNotificationManager
import com.motorola.spaces.manager.provisioned.RemoteManager
import com.motorola.spaces.manager.provisioned.screentime.ScreenTimeRemoteController
import com.motorola.spaces.manager.worker.managed.SendIconsWorkerSchedulerImpl
import com.motorola.spaces.manager.worker.provisioned.RemoteScreenTimeWorkControl
import data.RemoteRepository
import geofence.GeofenceNotificationBuilder
import geofence.GeofenceRepository
import geofencing.GeofenceMonitor
import notifications.NotificationBuilder
import notifications.NotificationChannelProvider
import notifications.NotificationFactory
import notifications.NotificationPoster
import notifier.NotificationChannelManager
import notifier.NotificationDispatcher
import org.koin.dsl.module
import remotecontrol.RemoteControlHandler
import remotecontrol.RemoteControlState
import scheduler.SendIconsWorkerScheduler
import screentime.ScreenTimeRemoteRepository
import settings.RemoteSettings
import storage.RemoteStorage
import workmanager.WorkRequestScheduler

internal val manageModuleForRemote = module {
  single { RemoteManager(get()) }
  factory { ScreenTimeRemoteController(get<ScreenTimeRemoteRepository>()) }
  factory { RemoteControlHandler(get<RemoteRepository>(), get<RemoteControlState>()) }
  single { RemoteStorage(get()) }
  single { RemoteScreenTimeWorkControl(get<WorkRequestScheduler>(), get<RemoteControlState>()) }
  // Because this is a single, one RemoteControlState is shared by every RemoteControlHandler and
  // by RemoteScreenTimeWorkControl.
  single { RemoteControlState() }
  single { RemoteSettings(get()) }
  // Registered under the interface type only, so lookups must ask for SendIconsWorkerScheduler
  // rather than the implementation class.
  single<SendIconsWorkerScheduler> { SendIconsWorkerSchedulerImpl() }
  factory { NotificationBuilder(get(), get<GeofenceRepository>()) }
  factory { NotificationFactory() }
  factory { ScreenTimePermissionGrantedNotification(get()) }
  single { ScreenTimePermissionMonitor(get(), get(), get()) }
  // Because this is a factory, NotificationBuilder and GeofenceMonitor each receive their own
  // GeofenceRepository instead of sharing one.
  factory { GeofenceRepository() }
  factory { GeofenceNotificationBuilder(get()) }
  single { GeofenceNotificationManager(get(), get<GeofenceNotificationBuilder>()) }
  factory { NotificationChannelProvider() }
  single { NotificationChannelManager(get<NotificationChannelProvider>()) }
  factory { NotificationPoster(get(), get<NotificationBuilder>()) }
  single { NotificationDispatcher(get<NotificationPoster>()) }
  single { GeofenceMonitor(get(), get<GeofenceRepository>()) }
}
