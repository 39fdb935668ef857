package com.motorola.spaces.domain.injection

import apps.AppListFilter
import com.motorola.spaces.domain.usecase.GetCurrentSupport
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.domain.usecase.remote.GetRemoteFeatureAvailability
import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice
import org.koin.dsl.module

val domainModule = module {
    single(definition = DomainModuleDomainModuleClosure1x1)
    single(definition = DomainModuleDomainModuleClosure1x2)
    single(definition = DomainModuleDomainModuleClosure1x10)
    single(definition = DomainModuleDomainModuleClosure1x11)
    // SpaceStateUseCase is not a Factory
    single(definition = DomainModuleDomainModuleClosure1x12)
    single(definition = DomainModuleDomainModuleClosure1x13)
    single(definition = DomainModuleDomainModuleClosure1x14)
    single(definition = DomainModuleDomainModuleClosure1x15)
    single(definition = DomainModuleDomainModuleClosure1x16)
    single(definition = DomainModuleDomainModuleClosure1x17)
    single(definition = DomainModuleDomainModuleClosure1x18)
    single(definition = DomainModuleDomainModuleClosure1x19)
    factory(definition = DomainModuleDomainModuleClosure1x100)
}

val bedrockDomainModule = module {
    factory {
        GetCurrentSupport(
            get(),
            get(),
            isProvisionedDevice = get(),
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
    factory { AppListFilter(get()) }
    factory {
        IsProvisionedDevice(
            get(),
            get(),
        )
    }
    single { GetIsUserPremium(get()) }
}
