/*
 * Registers the API layer's Koin definitions, each pointing at a Def object that builds one type
 * from the scope. Singles give one shared instance per Koin container. Factories build a new
 * instance on every lookup.
 */
package com.motorola.api.injection

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.dsl.bind
import com.motorola.api.familyhub.ProvisionedControl
import com.motorola.api.file.FileDataSource
import com.motorola.api.location.LocationDataSource
import com.motorola.api.metrics.RemoteMetricsDataSource
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.repository.ManagedAppRepository

// Koin definitions for the API layer, in declaration order.
val apiModule: Module = module {
  // A single is built lazily on first request, so it may depend on types declared further down.
  // Any type a Def asks for must be registered in some loaded module, or that first request
  // throws.
  single(definition = ApiTokenProviderDef)
  single(definition = FamilyHubDataSourceDef) bind FamilyHubApi::class
  single(definition = FamilyHubServiceProviderDef)
  single(definition = LocationDataSourceDef) bind LocationDataSource::class
  single(definition = LocationFlowProviderDef)
  // LenovoIdClientDef and LenovoIdAuthDataSourceDef join when the Lenovo ID classes compile.
  single(definition = ManagedControlDef) bind ManagedAppRepository::class
  single(definition = ProvisionedControlDef) bind ProvisionedControl::class
  single(definition = RemoteMetricsDataSourceDef) bind RemoteMetricsDataSource::class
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
  factory(definition = ServiceFileDataSourceDef) bind FileDataSource::class
  factory(definition = RequestMapperDef)
}
