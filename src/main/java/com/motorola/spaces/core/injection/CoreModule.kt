/*
 * Declares two dependency-injection modules that tell the container how to build core services,
 * mappers and device helpers. Each get() argument is filled from whichever loaded binding matches
 * the needed type. The Android context comes from the container, so it must be supplied before
 * these bindings resolve.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.repository.repository.AccountRepositoryImpl
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.api.authentication.ConfigProvider
import com.motorola.spaces.core.providers.DefaultIconLoader
import com.motorola.spaces.core.providers.IconLoader
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import com.motorola.spaces.core.providers.feature.SystemPropertyReader
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor

val coreModule = module {
    single { PackagesProvider(get(), get()) }
    single<AccountRepository> { AccountRepositoryImpl(get(), get()) }
    // Mappers are factories, so each injection gets a fresh instance.
    factory { ItemMapper() }
    factory { EntryMapper() }
    factory { GroupMapper() }
    factory { SpaceMapper() }
    factory { ContentMapper() }
    factory { FilterMapper() }
    factory { AppMapper() }
    single { ContextStorage(get()) }
    // Context-backed holders are singletons, so all consumers share one instance.
    single { ContextHolder(androidContext()) }
    single { StateRepository(androidContext()) }
    factory { ResourceProvider(get()) }
}
val bedrockCoreModule = module {
    // As a factory, each consumer gets its own monitor.
    factory { DeviceStatusMonitor(androidContext()) }
    single { DeviceProductInfo(androidContext()) }
    single { SystemPropertyReader() }
    single { PackagesProvider(get(), get()) }
    // Bound to the IconLoader type so PackagesProvider can resolve it
    factory<IconLoader> { DefaultIconLoader(get()) }
    // Unlike coreModule, AccountRepository here is a factory, so each request builds a new
    // repository.
    factory<AccountRepository> { AccountRepositoryImpl(get(), get()) }
    factory { ConfigProvider() }
    factory { ResourceProvider(get()) }
}
