/*
 * Declares the Koin modules for the repository layer. Each entry passes a prebuilt Definition
 * lambda to Koin, and nothing is built until something asks for that type.
 */
package com.motorola.repository.injection

import org.koin.dsl.module

val repositoryModule = module(moduleDeclaration = RepositoryModuleKt_repositoryModule_1)

val bedrockRepositoryModule = module {
    // A single keeps one instance per Koin container, so every consumer gets the same object. A
    // factory builds a new object on every injection.
    single(definition = ApiRequesterDefinition)
    single(definition = ApiInterceptorDefinition)
    factory(definition = AppSettingsDefinition)
    factory(definition = ManagedDeviceRepositoryDefinition)
    single(definition = ManagedScreenTimeRepositoryDefinition)
    single(definition = DeviceStateRepositoryDefinition)
    factory(definition = PinRepositoryDefinition)
    factory(definition = ManagedDeviceListRepositoryDefinition)
    factory(definition = ProvisionedDeviceListRepositoryDefinition)
    factory(definition = ConfigRepositoryDefinition)
    factory(definition = AuthenticationRepositoryDefinition)
    factory(definition = ProvisionedConfigRepositoryDefinition)
    factory(definition = AmapiServiceDefinition)
    factory(definition = ProvisionedConfigRemoteSourceDefinition)
    single(definition = TimerRepositoryDefinition)
    factory(definition = SessionCleanerDefinition)
    factory(definition = FamilyMemberRequesterDefinition)
    single(definition = FamilyMemberFetcherDefinition)
}
