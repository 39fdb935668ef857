/*
 * Declares the Koin modules for the repository layer. Each entry passes a prebuilt Definition
 * lambda to Koin, and nothing is built until something asks for that type.
 */
package com.motorola.repository.injection

import account.AccountService
import account.AccountServiceImpl
import com.motorola.repository.api.interceptor.FailureInterceptor
import com.motorola.repository.api.interceptor.session.FederatedLoginApi
import com.motorola.repository.api.interceptor.session.FederatedLoginApiImpl
import com.motorola.repository.api.interceptor.session.PairingStore
import com.motorola.repository.api.interceptor.session.PairingStoreImpl
import com.motorola.repository.api.interceptor.session.SessionRefresherFactory
import com.motorola.repository.api.interceptor.session.StateTracker
import com.motorola.repository.api.interceptor.session.TokenProvider
import com.motorola.repository.api.interceptor.session.TokenProviderImpl
import com.motorola.repository.datafetcher.FamilyChangeSubject
import com.motorola.repository.mapper.ApiResultMapper
import com.motorola.repository.repository.AccountRepositoryImpl
import com.motorola.repository.repository.AccountRequest
import com.motorola.repository.repository.AuthenticationRepositoryImpl
import com.motorola.repository.repository.FederatedRequest
import com.motorola.repository.repository.InviteRequest
import com.motorola.repository.repository.SignUpValidator
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.repository.repository.CloudServerRepositoryImpl
import com.motorola.repository.repository.DeviceRepositoryImpl
import com.motorola.repository.repository.FamilyHubRepositoryImpl
import com.motorola.repository.repository.FamilyMapper
import com.motorola.repository.repository.ForcedLogoutRepositoryImpl
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import com.motorola.spaces.domain.repository.PinRepository
import com.motorola.spaces.domain.repository.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // The repositories under the interfaces their callers ask for, and the pieces of the session refresh.
    single { ApiResultMapper() }
    single { FamilyMapper() }
    single { FamilyChangeSubject() }
    single { SessionRefresherFactory() }
    single { StateTracker() }
    single(definition = AuthorizationFailureInterceptorDefinition) bind FailureInterceptor::class
    factory<FamilyRepository> { FamilyHubRepositoryImpl(get(), get(), get(), get()) }
    factory<ForcedLogoutRepository> { ForcedLogoutRepositoryImpl(get(), get()) }
    factory { AccountRepositoryImpl(get(), get()) } bind AccountRepository::class
    factory<CloudServerRepository> { CloudServerRepositoryImpl(get(), get(), androidContext()) }
    factory<DeviceRepository> { DeviceRepositoryImpl(get(), get(), get()) }
    factory<PairingStore> { PairingStoreImpl(get()) }
    factory<FederatedLoginApi> { FederatedLoginApiImpl(get()) }
    factory<TokenProvider> { TokenProviderImpl(get()) }
    factory<AuthRepository> { AuthenticationRepositoryImpl(get(), get(), get(), get()) }
    factory { AccountRequest() }
    factory { FederatedRequest() }
    factory { InviteRequest() }
    factory { SignUpValidator() }
    single<AccountService> { AccountServiceImpl(get(), get(), get()) }
}

val bedrockRepositoryModule = module {
    // A single keeps one instance per Koin container, so every consumer gets the same object. A
    // factory builds a new object on every injection.
    single(definition = ApiRequesterDefinition)
    single(definition = ApiInterceptorDefinition)
    factory(definition = AppSettingsDefinition)
    factory(definition = ManagedDeviceRepositoryDefinition) bind ManagedDevicesRepository::class
    factory<com.motorola.repository.repository.LocalDataSource> {
        com.motorola.repository.repository.ManagedDeviceLocalDataSource(get(), get(), get())
    }
    factory<com.motorola.spaces.domain.repository.PairingRepository> { com.motorola.repository.repository.PairingRepositoryImpl(get()) }
    factory(definition = PinRepositoryDefinition) bind PinRepository::class
    factory(definition = SessionCleanerDefinition)
    factory(definition = FamilyMemberRequesterDefinition)
    single(definition = FamilyMemberFetcherDefinition)
    single(definition = SettingsRepositoryDefinition) bind SettingsRepository::class
    factory(definition = BedtimeRepositoryFactory) bind com.motorola.repository.repository.BedtimeRepository::class
    factory(definition = RemoteMetricsRepositoryImplDefinition) bind com.motorola.repository.repository.MetricsRepository2::class
}
