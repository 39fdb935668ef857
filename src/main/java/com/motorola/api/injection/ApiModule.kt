/*
 * Registers the API layer's Koin definitions, each pointing at a Def object that builds one type
 * from the scope. Singles give one shared instance per Koin container. Factories build a new
 * instance on every lookup.
 */
package com.motorola.api.injection

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.dsl.bind
import org.koin.dsl.binds
import com.motorola.api.familyhub.mapper.CoordinateMapper
import com.motorola.api.familyhub.mapper.InvitationMapper
import com.motorola.api.familyhub.mapper.PairingMapper
import com.motorola.api.location.LocationConfig
import com.motorola.api.location.LocationServerConfig
import com.motorola.api.metrics.MetricsConfig
import com.motorola.api.metrics.MetricsServerConfig
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.api.authentication.AuthenticationServerMapper
import com.motorola.api.authentication.AppConfig
import com.motorola.api.lenovoidauth.AuthDataSource
import com.motorola.api.authentication.RemoteConfigAppConfig
import com.motorola.api.familyhub.mapper.MemberIdProvider
import com.motorola.api.familyhub.mapper.PairingCodeProvider
import com.motorola.api.familyhub.device.DeviceInfoDataSource
import com.motorola.api.firebase.FCMTokenApi
import com.motorola.api.firebase.FCMTokenSource
import com.motorola.api.firebase.RemoteConfigApi
import com.motorola.repository.repository.PinRemoteDataSource
import com.motorola.repository.repository.RemoteApi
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
  // The Lenovo ID client itself is managerModule's (LenovoIDClientImplDefinition).
  single(definition = LenovoIdAuthDataSourceDef) bind AuthDataSource::class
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
  // The rest of the API layer's definitions, each built by its ApiModuleSingle/ApiModuleFactory object.
  single(definition = ApiModuleSingle4)
  factory { AuthenticationServerMapper() }
  single(definition = ApiModuleSingle5)
  single(definition = ApiModuleSingle6)
  single<LocationConfig> { LocationServerConfig(get()) }
  single<MetricsConfig> { MetricsServerConfig(get()) }
  single(definition = ApiModuleSingle7)
  single(definition = ApiModuleSingle8) bind AuthenticationDataSource::class
  factory(definition = ApiModuleFactory30)
  factory(definition = ApiModuleFactory32)
  factory(definition = ApiModuleFactory33)
  factory(definition = ApiModuleFactory34)
  single(definition = ApiModuleSingle36) bind DeviceInfoDataSource::class
  single(definition = ApiModuleSingle37) binds arrayOf(FCMTokenApi::class, FCMTokenSource::class)
  single(definition = ApiModuleSingle38) bind RemoteConfigApi::class
  single(definition = ApiModuleSingle40) bind RemoteApi::class
  factory(definition = ApiModuleFactory44)
  factory { InvitationMapper() }
  factory { PairingMapper() }
  factory { CoordinateMapper() }
  single(definition = ApiModuleSingle45) bind PinRemoteDataSource::class
  // The server settings the service providers read: the shared prefs' remote_config store.
  single<AppConfig> { RemoteConfigAppConfig(get()) }
  // No store of the app keeps an invitation id or a pairing token for a managed member being added:
  // AddManagedMemberResultMapper's pairing data carries none.
  single { MemberIdProvider { null } }
  single { PairingCodeProvider { null } }
}
