/*
 * Wires the local database layer into Koin. One DatabaseProvider is built from the Android
 * context, and each database is a singleton that the provider creates. DAOs are factories, so
 * their lambda runs on every lookup and asks the shared database for the DAO. Each data-source
 * implementation is a singleton whose DAO comes from those factories. It is exposed under its own
 * interface and under LocalDataSource.
 */
package com.motorola.database.injection

import com.motorola.database.DatabaseProvider
import com.motorola.database.datasource.BedtimeDBSourceImpl
import com.motorola.database.datasource.FamilyMemberDataSourceImpl
import com.motorola.database.datasource.ManagedControlDBSourceImpl
import com.motorola.database.datasource.PlaceAlertDataSourceImpl
import com.motorola.database.datasource.PlaceAlertOwnerDataSourceImpl
import com.motorola.database.datasource.PlayStoreLocalDataSourceImpl
import common.LocalDataSource
import control.BedtimeDBSource
import control.ManagedControlDBSource
import dao.AppLimitDao
import dao.BedtimeDao
import dao.DailyScreenTimeDao
import dao.FamilyMemberDao
import dao.ManagedControlDao
import dao.PlaceAlertDao
import dao.PlaceAlertOwnerDao
import dao.PlayStoreAppDao
import dao.WeeklyScreenTimeDao
import datasource.BedtimeDatabase
import datasource.FamilyDatabase
import datasource.FamilyMemberDataSource
import datasource.ManagedControlDatabase
import datasource.PlaceAlertDataSource
import datasource.PlaceAlertOwnerDataSource
import datasource.PlaceDatabase
import datasource.PlayStoreDatabase
import datasource.PlayStoreLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val databaseModule = module {
    // androidContext() resolves only if the Koin application was started with an Android context.
    // Every database, DAO and data source below depends on this provider.
    single<DatabaseProvider> { DatabaseProvider(androidContext()) }

    // Singletons give one database object per type, so every DAO factory reads from that same
    // instance.
    single<FamilyDatabase> { get<DatabaseProvider>().familyDatabase() }
    single<PlaceDatabase> { get<DatabaseProvider>().placeDatabase() }
    single<PlayStoreDatabase> { get<DatabaseProvider>().playStoreDatabase() }
    single<ManagedControlDatabase> { get<DatabaseProvider>().managedControlDatabase() }
    single<BedtimeDatabase> { get<DatabaseProvider>().bedtimeDatabase() }

    // A factory re-runs this lambda on each injection. Callers get whatever the database method
    // returns rather than a cached Koin object.
    factory<FamilyMemberDao> { get<FamilyDatabase>().familyMemberDao() }
    factory<PlaceAlertDao> { get<PlaceDatabase>().placeAlertDao() }
    factory<PlaceAlertOwnerDao> { get<PlaceDatabase>().placeAlertOwnerDao() }
    factory<PlayStoreAppDao> { get<PlayStoreDatabase>().playStoreAppDao() }
    factory<ManagedControlDao> { get<ManagedControlDatabase>().managedControlDao() }
    factory<BedtimeDao> { get<BedtimeDatabase>().bedtimeDao() }
    // Screen-time and app-limit DAOs come from the managed-control database, not from separate
    // databases.
    factory<WeeklyScreenTimeDao> { get<ManagedControlDatabase>().weeklyScreenTimeDao() }
    factory<DailyScreenTimeDao> { get<ManagedControlDatabase>().dailyScreenTimeDao() }
    factory<AppLimitDao> { get<ManagedControlDatabase>().appLimitDao() }

    // Each data source is also reachable through its interface and the shared local data source type
    single { FamilyMemberDataSourceImpl(get()) } binds arrayOf(FamilyMemberDataSource::class, LocalDataSource::class)

    // get() picks the constructor argument by its declared type, here the matching DAO factory.
    single { PlayStoreLocalDataSourceImpl(get()) } binds arrayOf(PlayStoreLocalDataSource::class, LocalDataSource::class)

    single { PlaceAlertDataSourceImpl(get()) } binds arrayOf(PlaceAlertDataSource::class, LocalDataSource::class)

    single { PlaceAlertOwnerDataSourceImpl(get()) } binds arrayOf(PlaceAlertOwnerDataSource::class, LocalDataSource::class)

    // All six implementations share the LocalDataSource binding, so that type can gather them as a
    // group.
    single { ManagedControlDBSourceImpl(get()) } binds arrayOf(ManagedControlDBSource::class, LocalDataSource::class)

    single { BedtimeDBSourceImpl(get()) } binds arrayOf(BedtimeDBSource::class, LocalDataSource::class)
}
