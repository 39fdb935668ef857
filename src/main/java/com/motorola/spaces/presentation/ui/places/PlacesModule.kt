// Koin definitions of the places screens that presentationModule does not declare (it has SelectedPlaceViewModel and the place helpers).
package com.motorola.spaces.presentation.ui.places

import com.motorola.motoaccount.sdk.icons.PlaceIcons
import com.motorola.motoaccount.sdk.savedlocation.SavedLocationViewModel
import com.motorola.spaces.presentation.ui.places.savelocation.EditRadiusViewModel
import com.motorola.spaces.presentation.ui.places.search.SearchPlacesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val placesModule: Module = module {
    viewModel { SavedLocationViewModel(get(), get(), get()) }
    viewModel { EditRadiusViewModel(get()) }
    viewModel { SearchPlacesViewModel(get(), get(), get(), get()) }
    factory { PlaceIcons() }
}
