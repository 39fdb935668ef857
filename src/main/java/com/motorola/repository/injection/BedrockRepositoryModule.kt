/*
 * Declares a Koin module that tells the container how to build each repository-layer type, with
 * every get() resolved from the type of the constructor parameter it fills. Single entries are
 * built once, on first request, and then shared; factory entries build a new object on each
 * lookup. Lookups run lazily, so entry order does not matter, but each requested type must be
 * registered in some loaded module or resolution fails at runtime.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.ApiRequester
import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.api.interceptor.AuthorizationFailureInterceptor
import com.motorola.repository.api.interceptor.FailureInterceptor
import com.motorola.repository.datafetcher.FamilyMemberFetcher
import com.motorola.repository.datafetcher.SessionCleaner
import com.motorola.repository.datafetcher.requester.FamilyMemberRequester
import com.motorola.repository.mapper.DataMapper
import n9.ConfigMapper
import org.koin.dsl.bind
import org.koin.dsl.module
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.DeviceRepository
import rb.DeviceSetupRepository
import rb.DeviceStateRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import rb.ManagedAppsRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import com.motorola.repository.api.interceptor.session.PairingStore
import com.motorola.spaces.domain.repository.PinRepository
import rb.ProfileRepository
import sb.PremiumInfoFetcher
import tb.MetricsDataSource2
import tb.UserMetricsSource
import u9.AmapiService
import com.motorola.repository.datafetcher.usecase.AppSettings
import u9.AppsMapper
import u9.DeviceMapper
import com.motorola.repository.repository.FamilyMapper
import u9.MemberMapper
import u9.PairingMapper

val bedrockRepositoryModule = module {

    // Registered only under the ApiRequester interface, so a lookup by ApiRequesterImpl itself
    // finds nothing.
    single<ApiRequester> {
        ApiRequesterImpl(get(), get())
    }

    single { ApiInterceptor(get()) }
    // bind adds FailureInterceptor as a second lookup type for this same shared instance.
    single { AuthorizationFailureInterceptor() } bind FailureInterceptor::class
    factory { ConfigMapper() }
    factory { DataMapper(get()) }
    factory { AppSettings() }
    factory { MemberMapper(get()) }
    factory { PairingMapper() }
    factory { DeviceMapper() }
    factory { AppsMapper(get(), get()) }
    // A factory that needs a single gets the shared instance, while a single that needs a factory
    // keeps the one object built when the single was created.
    factory<ManagedDevicesRepository> { ManagedDevicesRepositoryImpl(get()) }
    // Kept single, so any state it holds is shared by every consumer for the container's lifetime.
    single<DeviceStateRepository> { DeviceStateRepositoryImpl(get(), get()) }
    single<DeviceSetupRepository> { DeviceSetupRepositoryImpl(get()) }
    factory<PinRepository> { PinRepositoryImpl(get(), get(), get()) }
    factory<ForcedLogoutRepository> { ForcedLogoutRepositoryImpl(get(), get(), get(), get()) }
    factory<ManagedAppsRepository> { ManagedAppsRepositoryImpl(get(), get(), get()) }
    factory<CloudServerRepository> { CloudServerRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<AuthRepository> { AuthRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<DeviceRepository> { DeviceRepositoryImpl(get(), get(), get(), get(), get()) }
    factory { AmapiService(get(), get(), get(), get(), get(), get()) }
    factory { FamilyMapper(get(), get()) }
    single<ProfileRepository> { ProfileRepositoryImpl(get(), get()) }
    factory { SessionCleaner(get(), get()) }
    factory { FamilyMemberRequester(get(), get()) }
    single { FamilyMemberFetcher(get(), get(), get(), get(), get()) }
    single<PremiumInfoFetcher> { PremiumInfoFetcherImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<FamilyRepository> { FamilyRepositoryImpl(get(), get()) }
    factory<PairingStore> { PairingStoreImpl(get()) }
    factory<UserMetricsSource> { UserMetricsSourceImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<MetricsDataSource2> { MetricsDataSourceImpl(get()) }
}
