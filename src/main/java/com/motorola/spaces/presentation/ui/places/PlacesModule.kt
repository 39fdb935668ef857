// Koin definitions of the places screens that presentationModule does not declare (it has SelectedPlaceViewModel and the place helpers).
package com.motorola.spaces.presentation.ui.places

import com.motorola.motoaccount.sdk.icons.PlaceIcons
import com.motorola.motoaccount.sdk.savedlocation.SavedLocationViewModel
import com.motorola.spaces.presentation.ui.places.savelocation.EditRadiusViewModel
import com.motorola.spaces.presentation.ui.places.editlocation.EditLocationViewModel
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationViewModel
import uimodel.PlaceTypeResolver
import com.motorola.spaces.presentation.ui.places.search.SearchPlacesViewModel
import com.motorola.database.datasource.MemberLocationDataSource
import com.motorola.database.datasource.MemberLocationDataSourceImpl
import com.motorola.repository.datafetcher.LocationObserverHub
import com.motorola.repository.datafetcher.PlacesObserverRegistry
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.LocationEventSubscriber
import com.motorola.repository.datafetcher.requester.LocationFailureResolver
import com.motorola.repository.repository.LocationRepository
import com.motorola.repository.repository.LocationRepositoryImpl
import com.motorola.repository.repository.MemberLocationMapper
import com.motorola.repository.repository.LocationProvider
import com.motorola.repository.repository.LocationProviderImpl
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.repository.injection.AlertMapperFactory
import com.motorola.repository.injection.LocationFetcherDefinition
import com.motorola.repository.injection.LocationMapperFactory
import com.motorola.repository.injection.PlacesFetcherDefinition
import com.motorola.repository.injection.SuggestionMapperFactory
import com.motorola.repository.injection.LocationRequesterFactory
import com.motorola.repository.injection.PlacesRepositoryFactory
import com.motorola.spaces.core.injection.CoreModuleLambda26
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val placesModule: Module = module {
    viewModel { SavedLocationViewModel(get(), get(), get()) }
    viewModel { EditRadiusViewModel(get()) }
    viewModel { SaveLocationViewModel(get(), get(), get(), get()) }
    viewModel { EditLocationViewModel(get(), get(), get()) }
    factory { PlaceTypeResolver() }
    viewModel { SearchPlacesViewModel(get(), get(), get(), get()) }
    factory { PlaceIcons() }
    // The image cache SelectedPlaceViewModel takes (coreModule's second version builds it; CoreModule.kt does not).
    factory(definition = CoreModuleLambda26)
    // The places repository and what it needs beyond the api, database and repository modules.
    single<PlacesApi> { PlacesGeocoderApi(androidContext()) }
    single<LocationProvider> { LocationProviderImpl(androidContext()) }
    factory(definition = AlertMapperFactory)
    factory(definition = SuggestionMapperFactory)
    factory(definition = PlacesRepositoryFactory) bind AddressRepository::class
    // The admin's copy of the family's places, fetched again when the server's places change.
    single { PlacesObserverRegistry() }
    single(definition = PlacesFetcherDefinition)
    // Members' locations: the repository, its fetcher (one, with its wait for new locations) and the fetcher's parts.
    single<MemberLocationDataSource> { MemberLocationDataSourceImpl(get(), get()) }
    single { LocationObserverHub() }
    factory { LocationFailureResolver() }
    factory(definition = LocationRequesterFactory)
    single(definition = LocationFetcherDefinition)
    factory(definition = LocationMapperFactory)
    factory { MemberLocationMapper(get()) }
    factory<LocationRepository> { LocationRepositoryImpl(get(), get(), get()) }
    // Location push messages reach the location and places fetchers.
    single { LocationEventSubscriber(get(), get()) } bind FCMEventSubscriber::class
}
