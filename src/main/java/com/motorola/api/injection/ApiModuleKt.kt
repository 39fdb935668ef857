/*
 * Declares the Koin dependency graph for the API layer: repositories, service providers and data
 * sources as shared singletons, and mappers as per-request factories. Constructor arguments
 * written as get() are resolved by parameter type from the running container when an instance is
 * first requested, so the order of declarations inside a module does not matter. Some singletons
 * are also registered under extra interface types so that several lookups return one object. A
 * second, smaller module wires the service providers and master PIN source alone.
 */
package com.motorola.api.injection

import auth.SessionMapper
import com.motorola.api.authentication.SignInBodyFactory
import auth.TokenMapper
import auth.UserInfoMapper
import com.motorola.api.authentication.AuthenticationServiceProvider
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.MasterPinDataSourceImpl
import com.motorola.api.file.FileServiceProvider
import com.motorola.api.firebase.FCMTokenApiImpl
import com.motorola.api.geofence.GeofenceDataSourceImpl
import com.motorola.api.location.LocationServiceProvider
import com.motorola.api.location.provider.LocationFlowProvider
import com.motorola.api.metrics.MetricsServiceProvider
import com.motorola.api.util.HttpInterceptorProviderImpl
import events.EventMapper
import family.FamilyMemberFlowSource
import http.ConfigProvider
import http.HttpConfig
import identity.IdentityClient
import mapper.AuthenticationMapper
import com.motorola.api.familyhub.mapper.DeviceMapper
import mapper.FileMapper
import mapper.LocationMapper
import mapper.MemberMapper
import mapper.PinMapper
import mapper.PlaceMapper
import mapper.ProfileMapper
import com.motorola.api.familyhub.mapper.SpaceMapper
import mapper.UsageMapper
import media.MediaMapper
import org.koin.dsl.binds
import org.koin.dsl.module
import pin.PinRequestMapper
import pin.PinResponseMapper
import pin.PinStatusMapper
import push.FCMTokenApi
import push.PushTokenRepository
import remote.AccountRepository
import remote.AlertRepository
import remote.AuthenticationDataSource
import remote.DeviceRepository
import remote.FileDataSource
import remote.GeofenceDataSource
import remote.ManagedAppRepository
import remote.PinRemoteDataSource
import remote.PlacesService
import remote.PolicyRepository
import remote.ProfileRepository
import remote.ScheduleRepository
import remote.SessionDataSource
import remote.UsageRepository
import storage.StorageMapper

/**
 * Everything in this module is created lazily: a single is built on its first lookup and then
 * reused for the whole container lifetime.
 */
val apiModule = module {
    single { ApiTokenProvider() }
    single { AuthenticationDataSource() }
    // The three get() calls are matched by constructor parameter type, so each needs exactly one
    // matching definition in a loaded module or the first lookup fails.
    single { FamilyHubServiceProvider(get(), get(), get()) }
    single { AuthenticationServiceProvider(get(), get(), get()) }
    single { MetricsServiceProvider() }
    single { LocationServiceProvider() }
    single { HttpConfig() }
    single { ManagedAppRepository() }
    // Registered only under ConfigProvider, so callers must ask for that interface; the explicit
    // HttpConfig type makes the argument resolve to the singleton declared above.
    single<ConfigProvider> { HttpInterceptorProviderImpl(get<HttpConfig>()) }
    single { PlacesService() }
    single { LocationFlowProvider() }
    single { IdentityClient() }
    single { DeviceRepository() }
    single { ProfileRepository() }
    single { ScheduleRepository() }
    single { UsageRepository() }

    // A factory builds a fresh instance on every lookup, which means no state is shared between
    // callers.
    factory { UserInfoMapper() }
    factory { SessionMapper() }
    factory { SpaceMapper() }
    factory { MemberMapper() }
    factory { DeviceMapper() }
    factory { AuthenticationMapper() }
    factory { ProfileMapper() }
    factory { UsageMapper() }
    factory { TokenMapper() }
    factory { SignInBodyFactory() }

    single { FileServiceProvider() }

    factory { FileDataSource() }
    factory { StorageMapper() }
    factory { FileMapper() }
    factory { AuthenticationMapper() }
    factory { MediaMapper() }
    factory { LocationMapper() }
    factory { PlaceMapper() }
    factory { SessionDataSource() }
    single { AccountRepository() }

    // binds adds the listed interfaces as secondary types, so resolving FCMTokenApi returns this
    // same singleton.
    single { FCMTokenApiImpl() } binds arrayOf(FCMTokenApi::class, FamilyMemberFlowSource::class)

    single { PushTokenRepository() }
    single { AlertRepository() }
    single { PolicyRepository() }

    factory { PinRequestMapper() }
    factory { PinResponseMapper() }
    factory { PinStatusMapper() }
    factory { PinMapper() }
    single { PinRemoteDataSource() }

    // Registers the geofence singleton under GeofenceDataSource as well as its own class, sharing
    // one instance across both lookups.
    single { GeofenceDataSourceImpl() } binds arrayOf(GeofenceDataSource::class, FamilyMemberFlowSource::class)
    factory { EventMapper() }
}

/**
 * Defines none of its own leaf dependencies, so the get() arguments here must come from other
 * modules started alongside it.
 */
val bedrockApiModule = module {
    single { FamilyHubServiceProvider(get(), get(), get()) }
    single { AuthenticationServiceProvider(get(), get(), get()) }
    factory { SignInBodyFactory() }
    factory { TokenMapper() }
    // Takes two constructor arguments, each resolved by type from the container.
    single { MasterPinDataSourceImpl(get(), get()) }
}
