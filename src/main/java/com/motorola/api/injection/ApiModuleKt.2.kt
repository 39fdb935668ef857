/*
 * Declares a Koin module that wires the API layer, mapping each interface to the implementation or
 * helper that builds it. Most bindings are single: one instance is created lazily on first request
 * and then shared. The sign-in body bindings are factory, so each lookup gets a new object.
 * Constructor arguments come from get(), which Koin resolves by type when the instance is created,
 * so the order of declarations here does not matter.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.AuthenticationDataSourceImpl
import com.motorola.api.authentication.AuthenticationServiceProvider
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubDataSourceImpl
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.ManagedControlImpl
import com.motorola.api.firebase.FCMTokenApiImpl
import com.motorola.api.firebase.RemoteConfigApiImpl
import com.motorola.api.util.HttpInterceptorProviderImpl
import com.motorola.api.firebase.FCMTokenApi
import m9.RemoteConfigApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import p9.ManagedAppRepository
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.repository.datafetcher.FamilyHubApi
import p9.PinRemoteDataSource
import p8.ConfigProvider
import p8.HttpInterceptorProvider
import x7.SignInBodyBuilder
import com.motorola.api.authentication.SignInBodyFactory

val bedrockApiModule = org.koin.dsl.module {

    // androidContext() throws unless an Android context was registered when Koin was started.
    single<FamilyHubServiceProvider> {
        familyHubServiceProvider(
            context = androidContext()
        )
    }

    single<ApiTokenProvider> {
        ApiTokenProvider(
            tokenStore = get(),
        )
    }

    single<ConfigProvider> {
        ConfigProvider(
            context = androidContext()
        )
    }

    single<HttpInterceptorProvider> {
        HttpInterceptorProviderImpl(
            httpStatusRecorder = get()
        )
    }

    // Gets the same FamilyHubServiceProvider and ApiTokenProvider instances as the FamilyHubApi
    // binding below, because both are singles.
    single<ManagedAppRepository> {
        ManagedControlImpl(
            familyHubServiceProvider = get(),
            apiTokenProvider = get()
        )
    }

    single<FamilyHubApi> {
        FamilyHubDataSourceImpl(
            familyHubServiceProvider = get(),
            apiTokenProvider = get()
        )
    }

    single<AuthenticationDataSource> {
        AuthenticationDataSourceImpl(
            authenticationServiceProvider = get(),
            signInBodyFactory = get(),
            accountAuthApi = get()
        )
    }

    single<FCMTokenApi> {
        FCMTokenApiImpl()
    }

    single<RemoteConfigApi> {
        RemoteConfigApiImpl(
            deviceProductInfo = get(),
        )
    }

    single<AuthenticationServiceProvider> {
        authenticationServiceProvider(
            context = androidContext()
        )
    }

    // Because this is a factory, every get() builds a new SignInBodyFactory. The single
    // AuthenticationDataSource receives one of these when it is first created and keeps it.
    factory<SignInBodyFactory> {
        signInBodyFactory(
            deviceProductInfo = get(),
            deviceVariant = get()
        )
    }

    factory<SignInBodyBuilder> {
        signInBodyFactoryBuilder(
            dispatchers = get()
        )
    }

    single<PinRemoteDataSource> {
        pinRemoteDataSource(
            context = androidContext(),
        )
    }
}
