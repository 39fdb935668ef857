/*
 * Declares the Koin dependency graph for the API layer: repositories, service providers and data
 * sources as shared singletons, and mappers as per-request factories. Constructor arguments
 * written as get() are resolved by parameter type from the running container when an instance is
 * first requested, so the order of declarations inside a module does not matter. Some singletons
 * are also registered under extra interface types so that several lookups return one object. A
 * second, smaller module wires the service providers and master PIN source alone.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.api.authentication.AuthenticationDataSourceImpl
import com.motorola.api.authentication.AuthenticationServiceProvider
import com.motorola.api.authentication.ConfigProvider
import com.motorola.api.authentication.SignInBodyFactory
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubDataSourceImpl
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.ManagedControlImpl
import com.motorola.api.familyhub.MasterPinDataSourceImpl
import com.motorola.api.firebase.FCMTokenApi
import com.motorola.api.firebase.FCMTokenApiImpl
import com.motorola.api.firebase.RemoteConfigApi
import com.motorola.api.firebase.RemoteConfigApiImpl
import com.motorola.spaces.domain.repository.FirebaseRemoteConfigRepository
import com.motorola.api.lenovoidauth.TokenMapper
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.repository.repository.PinRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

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
    single { MasterPinDataSourceImpl(get(), get()) } bind PinRemoteDataSource::class

    // The interface bindings, with the singles that the implementations take.
    single { ApiTokenProvider(tokenStore = get()) }
    single<ConfigProvider> { ConfigProvider(context = androidContext()) }
    single<ManagedAppRepository> { ManagedControlImpl(familyHubServiceProvider = get(), apiTokenProvider = get()) }
    single<FamilyHubApi> { FamilyHubDataSourceImpl(serviceProvider = get(), tokenProvider = get()) }
    single<AuthenticationDataSource> {
        AuthenticationDataSourceImpl(serviceProvider = get(), dataStore = get(), tokenStore = get())
    }
    single<FCMTokenApi> { FCMTokenApiImpl() }
    single { RemoteConfigApiImpl(deviceProductInfo = get()) } binds arrayOf(RemoteConfigApi::class, FirebaseRemoteConfigRepository::class)
}
