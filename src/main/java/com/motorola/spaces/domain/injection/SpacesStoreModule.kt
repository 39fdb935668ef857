// Koin bindings of the launcher spaces store: the wallpaper files, the spaces data source, the spaces repository, and its lookup and store for AppRemoveMonitor.
package com.motorola.spaces.domain.injection

import com.motorola.database.datasource.SpacesDataSource
import com.motorola.database.injection.SpacesDataSourceDefinition
import com.motorola.repository.repository.BroadcastSender
import com.motorola.repository.repository.SpacesMapper
import com.motorola.repository.repository.SpacesRepositoryImpl
import com.motorola.spaces.core.providers.WallpaperImagesProvider
import com.motorola.spaces.domain.repository.CloudRepository
import com.motorola.spaces.domain.repository.SpacesRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import u5.PackageSpaceLookup
import u5.SpaceStore

val spacesStoreModule = module {
    factory { CloudRepository() }
    single { WallpaperImagesProvider(androidApplication(), get()) }
    single<SpacesDataSource>(definition = SpacesDataSourceDefinition)
    factory { SpacesMapper() }
    factory { BroadcastSender(androidContext()) }
    single<SpacesRepository> { SpacesRepositoryImpl(get(), get(), get(), get()) }
    factory { PackageSpaceLookup(get()) }
    factory { SpaceStore(get()) }
}
