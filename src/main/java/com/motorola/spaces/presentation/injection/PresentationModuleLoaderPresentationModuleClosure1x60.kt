/*
 * Builds a WallpaperPreviewViewModel for Koin from four dependencies resolved from the scope: the
 * apps-usage and cloud repositories, a WallpaperPreviewMapper and a WallpaperImagesProvider.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.core.providers.WallpaperImagesProvider
import com.motorola.spaces.presentation.ui.wallpaper.preview.WallpaperPreviewViewModel
import db.AppsUsageRepository
import db.CloudRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallpaper.WallpaperPreviewMapper

internal object PresentationModuleLoaderPresentationModuleClosure1x60 : (Scope, ParametersHolder) -> WallpaperPreviewViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WallpaperPreviewViewModel {
        // Lookups run left to right in constructor order: usage repository, mapper, images
        // provider, then cloud repository. The first missing definition stops creation.
        return WallpaperPreviewViewModel(
            scope.get<AppsUsageRepository>(),
            scope.get<WallpaperPreviewMapper>(),
            scope.get<WallpaperImagesProvider>(),
            scope.get<CloudRepository>()
        )
    }
}
