/*
 * Wires the database layer into Koin through two modules, and whichever module is loaded decides
 * which bindings exist. Each module creates one DatabaseProvider from the Android context and
 * builds its data sources on it. Mappers and converters are supplied fresh on each request. The
 * second module exposes its data sources through interface types.
 */
package com.motorola.database.injection

import com.motorola.database.DatabaseProvider
import com.motorola.database.datasource.BedtimeDBSourceImpl
import com.motorola.database.datasource.FamilyMemberDataSourceImpl
import com.motorola.database.datasource.FamilyMemberDeviceDataSourceImpl
import com.motorola.database.datasource.ManagedControlDBSourceImpl
import com.motorola.database.datasource.PlayStoreLocalDataSourceImpl
import com.motorola.database.datasource.ProvisionedDeviceDataSourceImpl
import e.AndroidHelper
import org.koin.dsl.binds
import org.koin.dsl.module
import p9.DeviceInfoCache
import p9.FamilyMemberDataSource
import p9.ProvisionedDeviceStore
import q9.BedtimeDataSource
import q9.ManagedControlDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import u8.AppInfoConverter
import u8.FamilyMemberDeviceMapper
import u8.FamilyMemberMapper
import u8.ManagedControlMapper
import u8.MemberLocationMapper
import u8.PlaceAlertMapper
import u8.PlaceMapper

val databaseModule = module {
    // A single keeps one DatabaseProvider per Koin container, so every data source in this module
    // shares it.
    single { DatabaseProvider(AndroidHelper.contextOf(this)) }
    // A factory returns a new instance on every get() rather than a shared one.
    factory { AppInfoConverter() }
    factory { MemberLocationMapper() }
    factory { FamilyMemberDeviceMapper() }
    factory { PlaceMapper() }
    factory { PlaceAlertMapper() }
    factory { ManagedControlMapper() }
    single { FamilyMemberDataSourceImpl(get(), get()) }
    single { PlayStoreLocalDataSourceImpl(get(), get()) }
}

val bedrockDatabaseModule = module {
    single { DatabaseProvider(AndroidHelper.contextOf(this)) }
    factory { FamilyMemberDeviceMapper() }
    // Because the interface type is declared, the store is found by get<ProvisionedDeviceStore>(),
    // not by the implementation class.
    single<ProvisionedDeviceStore> { ProvisionedDeviceDataSourceImpl(get<DatabaseProvider>()) }
    // FamilyMemberMapper is resolved when this singleton is first created, so declaring it at the
    // module's end still works.
    single<FamilyMemberDataSource> { FamilyMemberDataSourceImpl(get<DatabaseProvider>(), get<FamilyMemberMapper>()) }
    // The binds call makes this one instance resolvable as ManagedControlDataSource and as
    // FamilyMemberFlowSource.
    single {
        ManagedControlDBSourceImpl(get<DatabaseProvider>())
    } binds arrayOf(
        ManagedControlDataSource::class,
        FamilyMemberFlowSource::class
    )
    // This instance is also bound to FamilyMemberFlowSource, so that type has two candidates, and
    // getAll returns both.
    single {
        BedtimeDBSourceImpl(get<DatabaseProvider>())
    } binds arrayOf(
        BedtimeDataSource::class,
        FamilyMemberFlowSource::class
    )
    single<DeviceInfoCache> { FamilyMemberDeviceDataSourceImpl(get<DatabaseProvider>(), get<FamilyMemberDeviceMapper>()) }
    factory<FamilyMemberMapper>() { FamilyMemberMapper() }
}
