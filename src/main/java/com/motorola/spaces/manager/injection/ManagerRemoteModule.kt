// The manager's Koin entries for a provisioned device: the login from its managed configuration (RemoteManager),
// its screen-time monitoring (ManagedDeviceService and what it takes), and the repository layer under them;
// the usage-access-granted notification; also CheckinEventHandler, which the launcher's view model takes and the
// app's start begins watching the metrics consent with (a monitoring component).
package com.motorola.spaces.manager.injection

import com.motorola.repository.repository.LocalSessionDataSource
import com.motorola.repository.repository.ProvisionedConfigDataSource
import com.motorola.repository.repository.ProvisionedConfigMapper
import com.motorola.repository.repository.ProvisionedConfigRepositoryImpl
import com.motorola.repository.repository.RemoteSessionRepositoryImpl
import com.motorola.spaces.domain.repository.ConfigRepository
import com.motorola.spaces.domain.repository.RemoteSessionRepository
import com.motorola.spaces.domain.usecase.remote.SessionCache
import com.motorola.spaces.domain.usecase.remote.authentication.LoginManagedDevice
import com.motorola.spaces.manager.core.checkin.MonitoringComponent
import com.motorola.spaces.manager.notification.NotificationBuilderFactory
import com.motorola.spaces.manager.notification.ScreenTimePermissionGrantedNotification
import com.motorola.spaces.manager.notification.ScreenTimePermissionMonitor
import com.motorola.spaces.manager.notification.UsageAccessChecker
import com.motorola.spaces.manager.service.firebase.PermissionEventSubscriber
import com.motorola.spaces.manager.provisioned.DisplayStateManager
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x97
import com.motorola.spaces.manager.provisioned.ProvisionedMonitoring
import com.motorola.spaces.manager.provisioned.RemoteManager
import com.motorola.spaces.manager.provisioned.ScreenTimeUsageTracker
import com.motorola.spaces.manager.provisioned.UsageRepository
import com.motorola.spaces.manager.provisioned.screentime.RemoteTimeStore
import com.motorola.spaces.manager.provisioned.screentime.ScreenTimeRemoteController
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.ProvisionedScreenTimeSubscriber
import com.motorola.spaces.manager.worker.provisioned.RemoteScreenTimeWorkControl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val managerRemoteModule = module {
    // This is bound as MonitoringComponent, so ManagerStart.start creates and starts it at launch,
    // together with ProvisionedMonitoring.
    single { ManagerDefinition10(this, it) } bind MonitoringComponent::class
    single { RemoteScreenTimeWorkControl() }
    // The seven get() calls resolve RemoteManager's parameters by type. Because it is a single,
    // ProvisionedMonitoring's later get<RemoteManager>() returns this same instance.
    single { RemoteManager(androidApplication(), get(), get(), get(), get(), get(), get(), get()) }
    single { ProvisionedMonitoring() } bind MonitoringComponent::class
    // UsageRepository wraps the RemoteSessionRepository bound below, and RemoteTimeStore and
    // ScreenTimeUsageTracker both take this one instance. All of them read and write the same
    // stored limit and used time.
    single { UsageRepository(get()) }
    single { RemoteTimeStore(get()) }
    single { ScreenTimeUsageTracker(get()) }
    single { ScreenTimeRemoteController(get()) }
    // This is a single, so every listener shares one DisplayStateManager and its one system
    // display registration.
    single { DisplayStateManager(androidContext()) }
    // The closure object itself is the definition that Koin calls to create the instance.
    single(definition = PresentationModuleLoaderPresentationModuleClosure1x97)
    // This is one of three FCMEventSubscriber bindings in these modules, and each parsed push
    // message reaches all of them.
    single { ProvisionedScreenTimeSubscriber(androidContext(), get()) } bind FCMEventSubscriber::class
    // These are factories, so each request gets a new LoginManagedDevice and SessionCache built
    // over the current singles.
    factory { LoginManagedDevice(get(), get(), get()) }
    factory { SessionCache(get()) }
    single { LocalSessionDataSource(androidContext()) }
    // The single is typed as the interface, so it resolves as RemoteSessionRepository. A request
    // for RemoteSessionRepositoryImpl by its own type finds no definition.
    single<RemoteSessionRepository> { RemoteSessionRepositoryImpl(get(), get(), get()) }
    single { ProvisionedConfigDataSource(androidContext()) }
    factory { ProvisionedConfigMapper() }
    // As above, this resolves only as ConfigRepository, not as ProvisionedConfigRepositoryImpl.
    single<ConfigRepository> { ProvisionedConfigRepositoryImpl(get(), get()) }
    // A member's usage access granted (a push message): its notification when no screen shows it.
    single { PermissionEventSubscriber(get()) } bind FCMEventSubscriber::class
    // This is a single, so every get shares one ScreenTimePermissionMonitor.
    single { ScreenTimePermissionMonitor(get()) }
    // A new notification object is built for each request, with its builder factory and checker
    // resolved at that moment.
    factory { ScreenTimePermissionGrantedNotification(androidApplication(), get(), get(), get()) }
    factory { NotificationBuilderFactory(androidContext()) }
    // UsageAccessChecker keeps only the context and reads the app-op each time it is asked, so a
    // new instance per request gives the same answer.
    factory { UsageAccessChecker(androidContext()) }
}
