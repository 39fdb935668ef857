/*
 * Wires the local database layer into Koin. One DatabaseProvider is built from the Android
 * context, and it owns the one Room database. DAOs are factories, so their lambda runs on every
 * lookup and asks the shared database for the DAO. Each data-source implementation is a singleton
 * built on the provider. It is exposed under its own interface and under LocalDataSource.
 * Mappers and converters are supplied fresh on each request. bedrockDatabaseModule exposes its
 * data sources through interface types, and whichever module is loaded decides which bindings exist.
 */
package com.motorola.database.injection

import com.motorola.database.DatabaseProvider
import com.motorola.database.SpacesDatabase
import com.motorola.database.dao.AppInfoDao
import com.motorola.database.dao.BedtimeDao
import com.motorola.database.dao.FamilyMemberDao
import com.motorola.database.dao.PlaceAlertDao
import com.motorola.database.dao.PlaceAlertOwnerDao
import com.motorola.database.dao.WeeklyScreenTimeDao
import com.motorola.database.datasource.AppInfoConverter
import com.motorola.database.datasource.BedtimeDBSource
import com.motorola.database.datasource.BedtimeDBSourceImpl
import com.motorola.database.datasource.DeviceInfoCache
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.database.datasource.FamilyMemberDataSourceImpl
import com.motorola.database.datasource.FamilyMemberDeviceDataSourceImpl
import com.motorola.database.datasource.FamilyMemberMapper
import com.motorola.database.datasource.ManagedControlDBSource
import com.motorola.database.datasource.ManagedControlDBSourceImpl
import com.motorola.database.datasource.PlaceAlertDataSource
import com.motorola.database.datasource.PlaceAlertDataSourceImpl
import com.motorola.database.datasource.PlaceAlertMapper
import com.motorola.database.datasource.PlaceAlertOwnerConverter
import com.motorola.database.datasource.PlaceAlertOwnerDataSource
import com.motorola.database.datasource.PlaceAlertOwnerDataSourceImpl
import com.motorola.repository.injection.PlaceMapperFactory
import com.motorola.database.datasource.PlayStoreLocalDataSource
import com.motorola.database.datasource.PlayStoreLocalDataSourceImpl
import com.motorola.database.datasource.ProvisionedDeviceDataSourceImpl
import com.motorola.database.mapper.FamilyMemberDeviceMapper
import com.motorola.database.mapper.ManagedControlMapper
import com.motorola.database.mapper.MemberLocationMapper
import com.motorola.database.mapper.SpaceMapper
import com.motorola.database.mapper.SpaceMetadataMapper
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource as LocalDataSource
import com.motorola.repository.repository.ProvisionedDeviceStore
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val databaseModule = module {
    // androidContext() resolves only if the Koin application was started with an Android context.
    // Every database, DAO and data source below depends on this provider.
    single<DatabaseProvider> { DatabaseProvider(androidContext()) }

    // The one Room database, so every DAO factory reads from that same instance.
    single<SpacesDatabase> { get<DatabaseProvider>().database }

    // A factory re-runs this lambda on each injection. Callers get whatever the database method
    // returns rather than a cached Koin object.
    factory<FamilyMemberDao> { get<SpacesDatabase>().familyMemberDao() }
    factory<PlaceAlertDao> { get<SpacesDatabase>().placeAlertDao() }
    factory<PlaceAlertOwnerDao> { get<SpacesDatabase>().placeAlertOwnerDao() }
    factory<AppInfoDao> { get<SpacesDatabase>().appInfoDao() }
    factory<BedtimeDao> { get<SpacesDatabase>().bedtimeDao() }
    factory<WeeklyScreenTimeDao> { get<SpacesDatabase>().managedScreenTimeDao() }

    // A factory returns a new instance on every get() rather than a shared one.
    factory { AppInfoConverter() }
    factory { MemberLocationMapper() }
    factory { FamilyMemberDeviceMapper() }
    factory(definition = PlaceMapperFactory)
    factory { PlaceAlertMapper() }
    factory { PlaceAlertOwnerConverter() }
    factory { ManagedControlMapper() }
    factory { SpaceMetadataMapper() }
    factory { SpaceMapper(metadataMapper = get()) }

    // Each data source is also reachable through its interface and the shared local data source type
    single { FamilyMemberDataSourceImpl(get(), get()) } binds arrayOf(FamilyMemberDataSource::class, LocalDataSource::class)

    // get() picks each constructor argument by its declared type: the provider and the matching mapper.
    single { PlayStoreLocalDataSourceImpl(get(), get()) } binds arrayOf(PlayStoreLocalDataSource::class, LocalDataSource::class)

    single { PlaceAlertDataSourceImpl(get(), get(), get()) } binds arrayOf(PlaceAlertDataSource::class, LocalDataSource::class)

    single { PlaceAlertOwnerDataSourceImpl(get(), get()) } binds arrayOf(PlaceAlertOwnerDataSource::class, LocalDataSource::class)

    // All six implementations share the LocalDataSource binding, so that type can gather them as a
    // group.
    single { ManagedControlDBSourceImpl(get()) } binds arrayOf(ManagedControlDBSource::class, LocalDataSource::class)

    single { BedtimeDBSourceImpl(get()) } binds arrayOf(BedtimeDBSource::class, LocalDataSource::class)
}

val bedrockDatabaseModule = module {
    single { DatabaseProvider(androidContext()) }
    factory { FamilyMemberDeviceMapper() }
    // Because the interface type is declared, the store is found by get<ProvisionedDeviceStore>(),
    // not by the implementation class.
    single<ProvisionedDeviceStore> { ProvisionedDeviceDataSourceImpl(get<DatabaseProvider>()) }
    // FamilyMemberMapper is resolved when this singleton is first created, so declaring it at the
    // module's end still works.
    single<FamilyMemberDataSource> { FamilyMemberDataSourceImpl(get<DatabaseProvider>(), get<FamilyMemberMapper>()) }
    // The binds call makes this one instance resolvable as ManagedControlDBSource and as
    // FamilyMemberFlowSource.
    single {
        ManagedControlDBSourceImpl(get<DatabaseProvider>())
    } binds arrayOf(
        ManagedControlDBSource::class,
        FamilyMemberFlowSource::class
    )
    // This instance is also bound to FamilyMemberFlowSource, so that type has two candidates, and
    // getAll returns both.
    single {
        BedtimeDBSourceImpl(get<DatabaseProvider>())
    } binds arrayOf(
        BedtimeDBSource::class,
        FamilyMemberFlowSource::class
    )
    single<DeviceInfoCache> { FamilyMemberDeviceDataSourceImpl(get<DatabaseProvider>(), get<FamilyMemberDeviceMapper>()) }
    factory<FamilyMemberMapper>() { FamilyMemberMapper() }
}
