// Koin definitions of the spaces screens' view models that no presentation module declares.
package com.motorola.spaces.presentation.ui.home.spaces.injection

import checkin.CheckinEventSource
import colors.SpaceImageLoader
import com.motorola.motoaccount.sdk.gridmanager.GridLayoutViewModel
import com.motorola.spaces.presentation.ui.allowedapps.viewmodel.AllowedAppsViewModel
import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceViewModel
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x123
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x21
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x22
import com.motorola.spaces.presentation.injection.PresentationModuleLoaderPresentationModuleClosure1x41
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import usage.SpaceUsageProvider
import usecase.SpaceListUseCase
import wallpaper.BitmapUtils
import wallpaper.WallpaperSource

/**
 * Koin resolves each get() by the parameter type the constructor expects, so every type asked for
 * here must be defined in this or another loaded module. viewModel entries are kept per ViewModel
 * store owner, and factory entries are built anew on each request.
 */
val spacesModule = module {
    viewModel { GridLayoutViewModel() }
    // The lambda's it is the parameters passed by the caller, handed on unchanged.
    factory { PresentationModuleLoaderPresentationModuleClosure1x123.instance(this, it) }
    viewModel { AllowedAppsViewModel(get(), get()) }
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x21)
    factory { SpaceListUseCase(get()) }
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x41)
    factory { CheckinEventSource(get()) }
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x22)
    factory { SpaceImageLoader(androidContext()) }
    // Of the ten arguments, SpaceUsageProvider, WallpaperSource and BitmapUtils are built fresh
    // for each view model and the other seven come from the graph. The new ones must stay at the
    // constructor positions of their types.
    viewModel {
        EditSpaceViewModel(
            get(),
            get(),
            get(),
            SpaceUsageProvider(get()),
            get(),
            get(),
            get(),
            WallpaperSource(),
            BitmapUtils(androidContext()),
            get(),
        )
    }
}
