/*
 * Declares a Koin module that tells the container how to build the manager's components. A
 * `single` entry makes one lazily created instance that every requester shares. A `factory` entry
 * makes a new instance on each request. Each `get()` resolves a constructor argument by its type
 * from the loaded modules, so every type requested that way must be declared somewhere.
 */
package com.motorola.spaces.manager.injection

import android.content.Context
import com.motorola.spaces.manager.authentication.BiometricAuthentication
import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import com.motorola.spaces.manager.core.checkin.CheckinProcessor
import com.motorola.spaces.manager.discoverynotifications.DiscoveryNotificationChecker
import com.motorola.spaces.manager.dnd.DNDController
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.manager.service.firebase.parser.FCMMessageParser
import com.motorola.spaces.manager.subscriptions.SubscriptionManager
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import com.motorola.repository.datafetcher.FamilyChangeSubject
import hc.PreferenceReader
import ic.EventRecorder
import jc.ContextualAnalytics
import jc.ContextualRegistry
import jc.ContextualSync
import com.motorola.spaces.domain.repository.SettingsRepository
import mc.ContextHelper
import nc.AnalyticsTracker
import nc.NotificationPublisher
import oc.ZenRuleUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import pc.ContextualPolicy
import qb.SessionCache
import qc.ContextBoundStore
import rc.RemoteDataRepository
import rc.RemoteDataSource
import sa.FCMEventSubscriber
import sc.ContextualSettingsRepository
import sc.SettingsDataSource
import com.motorola.repository.api.interceptor.session.StateTracker
import wa.ContextualProvider
import x9.LenovoIdClient2

val managerModule = module {
    // `androidContext()` works only if Koin was started with an Android context.
    single { BiometricAuthentication(androidContext()) }
    single { ContextualSync() }
    single { ContextualAnalytics() }
    single { ContextualPolicy() }
    single { ContextualRegistry() }
    single { DNDController(androidContext(), get()) }
    // A new use case is built on every request, but its two arguments are shared if their types
    // are declared as `single`.
    factory { ZenRuleUseCase(get(), get()) }
    single { ContextHelper(androidContext()) }
    factory { CheckinProcessor() }
    single {
        // The sixth argument is a fresh `EventRecorder` built here, not the shared one declared
        // below, so the handler does not share that recorder.
        CheckinEventHandler(
            get(),
            get(),
            get(),
            get(),
            get(),
            EventRecorder(context = androidContext()),
            get(),
            get()
        )
    } bind FCMEventSubscriber::class
    // The caller must pass a `Context` through `parametersOf`, or Koin cannot resolve this entry.
    factory<SettingsRepository> { (context: Context) -> SettingsRepository(context) }
    factory<ContextualProvider> { (context: Context) -> ContextualProvider(context = context) }
    factory { SessionCache() }
    factory { ContextBoundStore() }
    single { PreferenceReader() }
    single { FamilyChangeSubject() }
    single { StateTracker() }
    // This shared recorder takes its constructor argument by type.
    single { EventRecorder(get()) }
    factory { NotificationPublisher() }
    factory { AnalyticsTracker() }
    single { LenovoIdClient2() }
    single { LenovoIDAuthManager(androidApplication(), get()) }
    single { SubscriptionManager() }
    single { SubscriptionStateManager() }
    single { RemoteDataRepository() }
    single { RemoteDataSource() }
    single { CheckinDatastore() }
    factory { FCMMessageParser() }
    factory { DiscoveryNotificationChecker() }
    single { ContextualSettingsRepository() }
    single { SettingsDataSource() }
}
