/*
 * Declares two Koin modules that bind the app's locally stored data sources to their interfaces.
 * Both register the token store, DataStore provider, hub URL source, account store and PIN cipher.
 * The first adds only the subscription source, and the second adds screen time, managed device,
 * push token, PIN, session, app state, remote config and mapper bindings. Koin builds each single
 * on first lookup and resolves each get() by the declared parameter type, so definition order
 * inside a module does not matter. Definitions calling androidContext() need Koin started with an
 * Android context.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.ApiTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.spaces.sharedprefs.datasource.DeviceSessionDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FirebaseTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.ManagedScreenTimeDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.PINDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.SubscriptionDataSource
import com.motorola.spaces.sharedprefs.datasource.SubscriptionDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.injection.AccountStoreImpl
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource as AppConfig
import com.motorola.spaces.sharedprefs.datasource.SessionDataSource as DeviceSessionDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSource
import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource as FirebaseTokenDataSource
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSource
import com.motorola.spaces.sharedprefs.datasource.ScreenTimeDataSource as ManagedScreenTimeDataSource
import com.motorola.spaces.sharedprefs.datasource.PinLocalDataSource
import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSource
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.SpaceMapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val sharedPrefsModule = module {
    // binds adds FamilyMemberFlowSource to this same singleton, so lookups of either type return
    // one shared instance instead of two.
    single<TokenStore> {
        ApiTokenDataSourceImpl(
            dataStoreProvider = get(),
            prefs = get(),
            cipher = get(),
        )
    } binds arrayOf(FamilyMemberFlowSource::class)

    // Each data source here that takes a DataStoreProvider gets this one instance, so they all go
    // through a single provider.
    single {
        DataStoreProvider(androidContext())
    }

    single<FamilyHubUrlDataSource> {
        FamilyHubUrlDataSourceImpl(provider = get())
    }

    // factory rather than single means each injection builds a new AccountStoreImpl, so any state
    // held in its fields is not shared between consumers.
    factory<AccountStore> { AccountStoreImpl(androidContext(), get()) }

    // The token store, the account store and the DataStore migrations above need the cipher here too.
    single<PinCipher> { PinCipher(get()) }

    // The premium data the subscription repository reads
    single<SubscriptionDataSource> { SubscriptionDataSourceImpl(get()) }
}

val bedrockSharedPrefsModule = module {
    // The named arguments are in a different order than in sharedPrefsModule, which does not
    // change the binding.
    single<TokenStore> {
        ApiTokenDataSourceImpl(
            prefs = get(),
            dataStoreProvider = get(),
            cipher = get(),
        )
    } binds arrayOf(FamilyMemberFlowSource::class)

    single {
        DataStoreProvider(androidContext())
    }

    single<FamilyHubUrlDataSource> {
        FamilyHubUrlDataSourceImpl(provider = get())
    }

    factory<AccountStore> { AccountStoreImpl(androidContext(), get()) }

    single<ManagedScreenTimeDataSource> {
        ManagedScreenTimeDataSourceImpl(
            dataStoreProvider = get(),
        )
    }

    single<ManagedDeviceDataSource> {
        ManagedDeviceDataSourceImpl(
            context = androidContext(),
            dataStoreProvider = get(),
        )
    }

    single<FirebaseTokenDataSource> {
        FirebaseTokenDataSourceImpl(
            provider = get(),
            cipher = get(),
        )
    }

    single<PinLocalDataSource> {
        PINDataSourceImpl(
            provider = get(),
            cipher = get(),
        )
    }

    single<DeviceSessionDataSource> {
        // The parameter name differs from the other sources, but the value is still looked up by
        // its type.
        DeviceSessionDataSourceImpl(
            deviceStorageDataStore = get(),
            pinCipher = get(),
        )
    }

    single<SpacesAppStateDataSource> {
        SpacesAppStateDataSourceImpl(
            context = androidContext(),
        )
    }

    single<AppConfig> {
        RemoteConfigDataSourceImpl(
            context = androidContext(),
        )
    }

    // Because resolution is lazy, the sources above can take cipher = get() even though they are
    // declared before this line.
    single<PinCipher> { PinCipher(get()) }

    // This binding is built only from the application context and takes nothing else from the
    // container.
    single<SpaceMapper> {
        SpaceMapperImpl(androidContext())
    }

}
