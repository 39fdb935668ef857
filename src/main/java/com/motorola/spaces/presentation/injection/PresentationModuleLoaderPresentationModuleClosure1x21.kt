/*
 * Builds a CreateSpaceViewModel from seven scope lookups: the space list use case, clock state,
 * check-in events, wallpaper images, shortcut source and state, and a space image loader.
 */
package com.motorola.spaces.presentation.injection

import checkin.CheckinEventSource
import mapper.ClockState
import com.motorola.spaces.core.providers.WallpaperImagesProvider
import com.motorola.spaces.presentation.ui.createspace.viewmodel.CreateSpaceViewModel
import colors.SpaceImageLoader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import personalize.ShortcutStateHolder
import personalize.ShortcutViewModelSource
import usecase.SpaceListUseCase

// Koin viewModel definition for CreateSpaceViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x21 : (Scope, ParametersHolder) -> CreateSpaceViewModel {
    /**
     * ShortcutStateHolder here is personalize.ShortcutStateHolder, per the import. That is a
     * different type from the shortcuts.ShortcutStateHolder created in
     * PresentationModuleLoaderPresentationModuleClosure1x23, so that definition does not satisfy
     * this lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CreateSpaceViewModel(
        scope.get<SpaceListUseCase>(),
        scope.get<ClockState>(),
        scope.get<CheckinEventSource>(),
        scope.get<WallpaperImagesProvider>(),
        scope.get<ShortcutViewModelSource>(),
        scope.get<ShortcutStateHolder>(),
        scope.get<SpaceImageLoader>()
    )
}
