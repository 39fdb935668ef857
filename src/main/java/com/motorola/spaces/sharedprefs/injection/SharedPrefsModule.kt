package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.ApiTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.DeviceSessionDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FirebaseTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.ManagedScreenTimeDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.PINDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import storage.AccountStoreImpl
import storage.PinCipher
import com.motorola.api.authentication.AppConfig
import domain.DeviceSessionDataSource
import domain.FamilyHubUrlDataSource
import domain.FirebaseTokenDataSource
import domain.ManagedDeviceDataSource
import domain.ManagedScreenTimeDataSource
import domain.PinLocalDataSource
import domain.SpacesAppStateDataSource
import com.motorola.repository.repository.TokenStore
import mapping.SpaceMapper
import mapper.SpaceMapperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sharedPrefsModule = module {
    single<TokenStore> {
        ApiTokenDataSourceImpl(
            dataStoreProvider = get(),
            accountStore = get(),
            pinCipher = get(),
        )
    }

    single {
        DataStoreProvider(androidContext())
    }

    single<FamilyHubUrlDataSource> {
        FamilyHubUrlDataSourceImpl(dataStoreProvider = get())
    }

    factory<AccountStore> { AccountStoreImpl(androidContext(), get()) }
}

val bedrockSharedPrefsModule = module {
    single<TokenStore> {
        ApiTokenDataSourceImpl(
            accountStore = get(),
            dataStoreProvider = get(),
            pinCipher = get(),
        )
    }

    single {
        DataStoreProvider(androidContext())
    }

    single<FamilyHubUrlDataSource> {
        FamilyHubUrlDataSourceImpl(dataStoreProvider = get())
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
            dataStoreProvider = get(),
            pinCipher = get(),
        )
    }

    single<PinLocalDataSource> {
        PINDataSourceImpl(
            dataStoreProvider = get(),
            pinCipher = get(),
        )
    }

    single<DeviceSessionDataSource> {
        DeviceSessionDataSourceImpl(
            dataStoreProvider = get(),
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

    single<PinCipher> { PinCipher(get()) }

    single<SpaceMapper> {
        SpaceMapperImpl(androidContext())
    }

}
