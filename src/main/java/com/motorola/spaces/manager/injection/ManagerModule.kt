// The manager's Koin module, built from its *Definition objects: the version whose constructor calls fit the classes.
package com.motorola.spaces.manager.injection

import com.motorola.repository.repository.Repository
import com.motorola.spaces.manager.qs.RuleService
import boot.LockedBootService
import com.motorola.spaces.manager.discoverynotifications.NotificationPublisher
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.FCMTokenProvider
import com.motorola.spaces.manager.service.firebase.FamilyChangeEventSubscriber
import com.motorola.spaces.manager.worker.provisioned.DeviceInfoSource
import com.motorola.spaces.manager.worker.provisioned.DeviceInfoUploader
import com.motorola.spaces.manager.worker.provisioned.ProvisioningChecker
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.billingclient.lenovoid.receiver.LenovoIDUpdateReceiver
import com.motorola.spaces.auth.lenovoid.LenovoIdAccountStore
import com.motorola.spaces.auth.lenovoid.LenovoIdCallbacks
import com.motorola.spaces.auth.lenovoid.LenovoIdConfig
import com.motorola.spaces.auth.lenovoid.LenovoIdSessionStore
import com.motorola.spaces.auth.lenovoid.LenovoIdTokenStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each single is created once per Koin container, on its first request. Each factory builds a new
 * instance on every get. Each get() resolves a constructor parameter by its type.
 */
val managerModule = module {
    single { ManagerDefinition1(this, it) }
    single { FamilyChangeSubjectDefinition(this, it) }
    single { StateTrackerDefinition(this, it) }
    single { CheckinDatastoreDefinition(this, it) }
    single { LockedBootService(androidContext()) }
    single { FCMTokenProvider() }
    // This is bound as FCMEventSubscriber, so it is among the subscribers that receive each parsed
    // push message, together with the two bindings in managerRemoteModule.
    single { FamilyChangeEventSubscriber(get()) } bind FCMEventSubscriber::class
    // NotificationPublisher holds no state, so a new instance per request behaves the same as a
    // shared one.
    factory { NotificationPublisher() }
    single { DiscoveryNotificationCheckerDefinition(this, it) }
    factory { FCMMessageParserDefinition(this, it) }
    // Lenovo ID: the client over its stores, and the billing receiver that LenovoIDAuthManager injects.
    single<LenovoIdClient2> { LenovoIDClientImplDefinition(this, it) }
    // The stores, callbacks and config are singles, so the client and everything else that injects
    // them share a single state.
    single { LenovoIdTokenStore() }
    single { LenovoIdAccountStore() }
    single { LenovoIdSessionStore() }
    single { LenovoIdCallbacks() }
    single { LenovoIdConfig() }
    // This is a single, so LenovoIDAuthManager and any other injector get the same receiver
    // instance.
    single { LenovoIDUpdateReceiver() }
    single { LenovoIDAuthManagerDefinition(this, it) }
    // Each request builds a new DeviceInfoSource over the application context, and each new
    // uploader and checker gets its own dependency from these factories.
    factory { DeviceInfoSource(androidContext()) }
    factory { DeviceInfoUploader(get()) }
    factory { ProvisioningChecker(get()) }
    // What the exported providers answer with: RemoteInfoProvider's settings and SpacesProvider's quick-settings rules.
    single { Repository(get()) }
    // RuleService's get() resolves a SpacesDatabase. That type must be defined in a loaded module,
    // or the provider's first request fails.
    single { RuleService(get()) }
}
