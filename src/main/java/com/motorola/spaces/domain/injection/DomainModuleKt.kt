/*
 * Declares two Koin modules that tell the container how to build the domain use cases and
 * repositories. Each single entry yields one shared instance, created on first request. Each
 * factory entry builds a fresh object on every lookup. Inside each definition, get() resolves a
 * constructor argument by its expected type only when the object is created. Because of this,
 * declaration order inside a module does not matter, but every requested type must be registered
 * in some loaded module.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.GetCurrentSupport
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.domain.usecase.SyncUseCase
import com.motorola.spaces.domain.usecase.remote.IsDeviceOwnerFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.IsIosPairingFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.IsIosSupervisedPairingAvailable
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.domain.usecase.remote.GetRemoteFeatureAvailability
import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice
import com.motorola.spaces.domain.usecase.remote.CheckFirebaseToken
import com.motorola.spaces.domain.usecase.remote.SyncManager
import org.koin.dsl.module

val domainModule = module {
    // Takes the top-level Definition value instead of an inline lambda; bedrockDomainModule
    // declares GetIsUserPremium again inline.
    single(definition = DomainModuleDomainModuleClosure1x1)
    single { GetIsUserLogged(get()) }
    single { IsDeviceOwnerFeatureAvailable(get(), get()) }
    single { IsIosPairingFeatureAvailable(get(), get()) }
    single(definition = DomainModuleDomainModuleClosure1x42)
    single(definition = DomainModuleDomainModuleClosure1x43)
    single(definition = DomainModuleDomainModuleClosure1x44)
    single(definition = DomainModuleDomainModuleClosure1x50)
    single(definition = DomainModuleDomainModuleClosure1x51)
    single(definition = DomainModuleDomainModuleClosure1x53)
    single(definition = DomainModuleDomainModuleClosure1x84)
    // Builds the object the same way as the single in bedrockDomainModule, but through the
    // top-level definition.
    single(definition = DomainModuleDomainModuleClosure1x19)
    // As a factory, each request builds a new instance instead of reusing one.
    factory(definition = DomainModuleDomainModuleClosure1x9)
    // Constructs a new helper object per request and calls its invoke with the scope and the
    // request's parameters, so parameters given at the call site reach it.
    factory { DomainModuleDomainModuleClosure1x66().invoke(this, it) }
    factory { DomainModuleDomainModuleClosure1x69().invoke(this, it) }
    factory { DomainModuleDomainModuleClosure1x74().invoke(this, it) }
    factory { DomainModuleDomainModuleClosure1x77().invoke(this, it) }
    factory { DomainModuleDomainModuleClosure1x78().invoke(this, it) }
    factory { DomainModuleDomainModuleClosure1x79().invoke(this, it) }
    factory(definition = DomainModuleDomainModuleClosure1x83)
    factory(definition = DomainModuleDomainModuleClosure1x89)
    factory(definition = DomainModuleDomainModuleClosure1x91)
    factory { SyncUseCase(get()) }
    single { IsIosSupervisedPairingAvailable(get(), get()) }
    // The family data sync the Application starts (FetchFamilyData, over SyncManager and CheckFirebaseToken).
    single(definition = DomainModuleDomainModuleClosure1x80.INSTANCE)
    // Its argument is resolved once, when the singleton is first created, and is kept for the
    // singleton's lifetime.
    single { SyncManager(get()) }
    // The cast registers the result under CheckFirebaseToken; a result of another type would throw
    // ClassCastException when the factory runs.
    factory { DomainModuleDomainModuleClosure1x34.instance(this, it) as CheckFirebaseToken }
}

/**
 * Its definitions take effect only where this module is loaded into Koin.
 */
val bedrockDomainModule = module {
    factory {
        // Builds a new GetCurrentSupport per request; the third argument is passed by the
        // parameter name provisionedDevice.
        GetCurrentSupport(
            get(),
            get(),
            provisionedDevice = get(),
        )
    }
    single {
        GetRemoteFeatureAvailability(
            get(),
            get(),
            get(),
            isProvisionedDevice = get(),
            get(),
        )
    }
    // factory { AppListFilter(get()) } comes back with bedrock.overlay.provider.core.AppListFilter
    factory {
        // As a factory, every request for IsProvisionedDevice gets a new object built from two
        // lookups.
        IsProvisionedDevice(
            get(),
            get(),
        )
    }
    single { GetIsUserPremium(get()) }
}
