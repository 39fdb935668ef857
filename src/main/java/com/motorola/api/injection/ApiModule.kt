/*
 * Registers the API layer's Koin definitions, each pointing at a Def object that builds one type
 * from the scope. Singles give one shared instance per Koin container. Factories build a new
 * instance on every lookup.
 */
package com.motorola.api.injection

import org.koin.core.module.Module
import org.koin.dsl.module

// Koin definitions for the API layer, in declaration order.
val apiModule: Module = module {
  // A single is built lazily on first request, so it may depend on types declared further down.
  // Any type a Def asks for must be registered in some loaded module, or that first request
  // throws.
  single(definition = ApiTokenProviderDef)
  single(definition = FamilyHubDataSourceDef)
  single(definition = FamilyHubServiceProviderDef)
  single(definition = LocationDataSourceDef)
  single(definition = LocationFlowProviderDef)
  single(definition = LenovoIdClientDef)
  single(definition = LenovoIdAuthDataSourceDef)
  single(definition = ManagedControlDef)
  single(definition = ProvisionedControlDef)
  single(definition = RemoteMetricsDataSourceDef)
  // Each lookup of these factory types builds a new object, including each time another definition
  // is constructed.
  factory(definition = TokenMapperDef)
  factory(definition = UserInfoMapperDef)
  factory(definition = SpaceMapperDef)
  factory(definition = ProductMapperDef)
  factory(definition = PolicyMapperDef)
  factory(definition = DeviceMapperDef)
  factory(definition = DeviceInfoMapperDef)
  factory(definition = ScreenTimeMapperDef)
  factory(definition = ResponseMapperDef)
  factory(definition = SignInBodyFactoryDef)
  single(definition = FileServiceProviderDef)
  factory(definition = ServiceFileDataSourceDef)
  factory(definition = RequestMapperDef)
}
