/*
 * Supplies Koin with a WallpaperPreviewMapper from its no-argument constructor, without resolving
 * anything from the scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallpaper.WallpaperPreviewMapper

internal object PresentationModuleLoaderPresentationModuleClosure1x61 : (Scope, ParametersHolder) -> WallpaperPreviewMapper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WallpaperPreviewMapper {
        // A new mapper is made on every call.
        return WallpaperPreviewMapper()
    }
}
