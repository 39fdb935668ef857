/*
 * Declares the dependency-injection bindings for the repository layer: mappers, repositories,
 * fetchers, requesters, interceptors, services and metrics sources. When Koin builds the module,
 * it calls the object's invoke once with the module being built. Each call inside only records a
 * definition. No instance is built until something first resolves that type. Factory definitions
 * produce a new instance on every lookup, while single definitions create one instance on first
 * lookup and share it for the container's lifetime. Every get() inside a definition resolves its
 * argument by the constructor parameter's type at that moment, so declaration order within the
 * block does not matter.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.ApiRequester
import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.api.interceptor.AuthorizationFailureInterceptor
import com.motorola.repository.api.interceptor.FailureInterceptor
import com.motorola.repository.datafetcher.FamilyMemberFetcher
import com.motorola.repository.datafetcher.LocationFetcher
import com.motorola.repository.datafetcher.PlacesFetcher
import com.motorola.repository.datafetcher.SessionCleaner
import com.motorola.repository.datafetcher.requester.FamilyMemberRequester
import com.motorola.repository.datafetcher.requester.LocationRequester
import com.motorola.repository.mapper.DataMapper

import domain.AddressMapper
import domain.AlertMapper
import domain.AmapiService
import com.motorola.repository.datafetcher.usecase.AppSettings
import domain.AppUsageMapper
import domain.ContentFilterMapper
import domain.DeviceInfoMapper
import com.motorola.repository.repository.FamilyMapper
import com.motorola.database.datasource.FamilyMemberMapper
import domain.GeofenceMapper
import domain.InviteMapper
import domain.LocalCache
import domain.LocationMapper
import domain.LocationRequestMapper
import domain.LocationResultMapper
import domain.ManagedAppMapper
import domain.ManagedDeviceMapper
import domain.MemberInfoFetcher
import domain.NewApplicationsRepository
import domain.NewAppsMapper
import domain.NotificationMapper
import domain.OffersMapper
import domain.PinRecoveryMapper
import com.motorola.database.datasource.PlaceMapper
import domain.RepositoryHelper
import domain.ScheduleMapper
import com.motorola.api.familyhub.ScreenTimeMapper
import domain.SessionMapper
import com.motorola.spaces.domain.repository.SettingsRepository
import domain.SubscriptionMapper
import domain.TimeContractMapper
import domain.UserMapper
import domain.WebFilterMapper

import fetchers.DeviceInfoFetcher
import fetchers.PremiumInfoFetcher

import kotlin.jvm.internal.Lambda

import metrics.MetricsDataSource2
import metrics.UserMetricsSource

import org.koin.core.module.Module
import org.koin.dsl.bind

import com.motorola.spaces.domain.repository.AddressRepository
import repositories.AlertRepository
import repositories.AppUsageRepository
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import repositories.ContentFilterRepository
import com.motorola.spaces.domain.repository.DelegateRepository
import repositories.DeviceInfoRepository
import com.motorola.spaces.domain.repository.DeviceRepository
import repositories.DeviceSettingsRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import repositories.GeofenceRepository
import repositories.InviteRepository
import repositories.LocationHistoryRepository
import com.motorola.repository.repository.LocationRepository
import repositories.LocationRepository2
import repositories.LocationRequestRepository
import repositories.ManagedAppsRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import com.motorola.repository.repository.MetricsRepository2
import repositories.MetricsRepository3
import repositories.NotificationRepository
import com.motorola.repository.api.interceptor.session.PairingStore
import repositories.PinRecoveryRepository
import com.motorola.spaces.domain.repository.PinRepository
import repositories.PlaceRepository
import repositories.ScheduleRepository
import repositories.ScreenTimeRepository
import repositories.SessionRepository
import repositories.SessionStore
import repositories.SubscriptionListRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository
import repositories.UserRepository
import repositories.WebFilterRepository

import services.ApiService

import updaters.AdminUserDataUpdater

// Registers the repository layer's factory and single definitions in the Koin module.
internal object RepositoryModuleKt_repositoryModule_1 : Lambda<Unit>(1), Function1<Module, Unit> {
    /**
     * Runs once while the module is assembled. If a get() names a type with no definition in any
     * loaded module, it fails only when the enclosing definition is first resolved, not here.
     */
    override fun invoke(module: Module) {
        // A factory builds a new instance on every resolution, so any state it holds is never seen
        // by another consumer.
        module.factory { MemberInfoFetcher() }
        // The number and order of get() calls must match the constructor's parameters. Each one is
        // typed by the parameter in that position, so reordering constructor parameters of
        // distinct types needs no change here.
        module.factory { UserMapper(get(), get(), get()) }
        module.factory { FamilyMapper(get(), get(), get(), get()) }
        module.factory { TimeContractMapper(get(), get()) }
        // A single is built lazily on first resolution and then reused. Any factory-registered
        // dependency it pulls in is captured once and kept for as long as the single lives, rather
        // than renewed per use.
        module.single { NewAppsMapper(get(), get(), get()) }
        module.single { NewApplicationsRepository(get(), get()) }
        module.single { AddressMapper(get()) }
        // SettingsRepository is shared, so all of its consumers see the same instance and any
        // state it holds.
        module.single { SettingsRepository(get(), get(), get()) }
        module.single { SubscriptionMapper(get()) }
        module.single { SubscriptionListRepository(get(), get(), get(), get()) }
        // Mappers built with no get() calls need nothing from the container, so resolving them
        // cannot fail on a missing definition.
        module.factory { OffersMapper() }
        module.factory { ScheduleRepository(get()) }
        module.factory { ScreenTimeRepository(get()) }
        module.factory { SessionRepository(get()) }
        module.factory { AlertRepository(get()) }
        module.factory { ContentFilterRepository(get()) }
        module.factory { LocationHistoryRepository(get()) }
        module.factory { AppUsageRepository(get()) }
        module.factory { NotificationRepository(get()) }
        module.factory { InviteRepository(get()) }
        module.factory { GeofenceRepository(get()) }
        module.factory { UserRepository(get()) }
        // FamilyRepository resolves three dependencies each time it is created, because it is a
        // factory, and gets new instances of any of them that are also factories.
        module.factory { FamilyRepository(get(), get(), get()) }
        module.factory { CloudServerRepository(get()) }
        module.factory { SubscriptionRepository(get()) }
        module.factory { MetricsRepository3(get()) }
        module.factory { PlaceRepository(get()) }
        module.factory { ManagedDeviceMapper(get(), get()) }
        module.factory { NotificationMapper(get(), get()) }
        module.factory { ManagedAppMapper(get(), get(), get()) }
        module.factory { LocationMapper(get(), get()) }
        module.factory { DeviceRepository(get(), get(), get()) }
        module.factory { DataMapper() }
        module.factory { GeofenceMapper(get(), get()) }
        module.factory { PlaceMapper(get(), get()) }
        module.factory { AmapiService(get()) }
        module.factory { InviteMapper(get()) }
        module.factory { AuthRepository(get()) }
        module.factory { LocationRepository(get()) }
        // ApiRequester and ApiInterceptor are shared, so every factory-built consumer, such as
        // each new ApiService, receives the same instances of these types.
        module.single { ApiRequester(get()) }
        module.single { ApiInterceptor(get()) }
        // Also resolvable as FailureInterceptor.
        module.single { AuthorizationFailureInterceptor() } bind FailureInterceptor::class
        // ApiService is a factory, so each resolution builds a new one around whatever dependency
        // get() returns at that moment.
        module.factory { ApiService(get()) }
        module.factory { DelegateRepository(get()) }
        module.factory { PinRecoveryMapper(get(), get()) }
        module.factory { DeviceSettingsRepository(get()) }
        module.factory { MetricsRepository2(get()) }
        // The fetchers declared as single are created once. Whatever each one holds persists
        // across every screen or repository that resolves it.
        module.single { FamilyMemberFetcher(get()) }
        module.factory { FamilyMemberMapper() }
        // PairingStore and SessionStore are shared, so every repository that resolves them reads
        // and writes through one instance.
        module.single { PairingStore(get()) }
        module.single { SessionStore(get()) }
        module.factory { LocationRequestRepository(get()) }
        module.factory { LocationRequestMapper() }
        module.factory { LocationResultMapper() }
        module.single { LocationFetcher(get()) }
        module.single { DeviceInfoFetcher(get()) }
        module.single { PremiumInfoFetcher(get()) }
        module.factory { PinRepository(get()) }
        module.factory { DeviceInfoMapper(get()) }
        // DeviceInfoRepository is a single, so its two dependencies are fixed when it is first
        // resolved and are not rebuilt afterwards.
        module.single { DeviceInfoRepository(get(), get()) }
        module.factory { SessionCleaner(getAll()) }
        module.factory { SessionMapper() }
        module.factory { ManagedDevicesRepository(get(), get(), get()) }
        module.factory { AppUsageMapper() }
        module.factory { ManagedAppsRepository(get(), get()) }
        module.factory { LocationRequester(get(), get()) }
        module.factory { FamilyMemberRequester(get(), get()) }
        // AdminUserDataUpdater needs five definitions to resolve. A missing one surfaces as a
        // resolution error only when the updater itself is requested.
        module.factory { AdminUserDataUpdater(get(), get(), get(), get(), get()) }
        module.factory { PinRecoveryRepository(get(), get()) }
        module.factory { WebFilterRepository(get()) }
        module.factory { AddressRepository(get()) }
        module.factory { LocationRepository2(get()) }
        module.factory { ScheduleMapper() }
        module.factory { ScreenTimeMapper() }
        module.factory { AlertMapper() }
        module.factory { ContentFilterMapper() }
        module.factory { WebFilterMapper() }
        module.factory { RepositoryHelper(get()) }
        module.factory { AppSettings(get()) }
        module.factory { LocalCache(get()) }
        // PlacesFetcher is a single, so its one dependency is resolved once on first use and
        // reused after that.
        module.single { PlacesFetcher(get()) }
        module.factory { UserMetricsSource(get()) }
        // The metrics sources are factories, so each consumer gets its own instance.
        module.factory { MetricsDataSource2(get()) }
    }
}
