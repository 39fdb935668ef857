/*
 * Builds a WallpaperViewModel from a repository and an images provider, both resolved from the
 * Koin scope when the view model is requested.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.wallpaper.WallpaperViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [WallpaperViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x7 :
    (Scope, InjectionParameters) -> WallpaperViewModel {
    /**
     * Named arguments are evaluated in written order, so a missing repository definition stops
     * resolution before the images provider is looked up.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): WallpaperViewModel =
        WallpaperViewModel(repository = scope.get(), imagesProvider = scope.get())
}
