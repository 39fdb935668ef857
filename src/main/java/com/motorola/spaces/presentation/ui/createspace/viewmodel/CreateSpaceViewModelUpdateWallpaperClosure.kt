/*
 * Suspend lambda body that applies a wallpaper selection to the view model's pending space, then
 * rechecks wallpapers.
 */
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.database.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import selection.WallpaperSelection

internal class CreateSpaceViewModelUpdateWallpaperClosure(
    private val viewModel: CreateSpaceViewModel,
    private val selection: WallpaperSelection,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The when covers each selection kind. Unchanged reassigns the same space, and a path or
        // value is wrapped in the matching Wallpaper type.
        viewModel.newSpace = when (selection) {
            is WallpaperSelection.Unchanged -> viewModel.newSpace
            is WallpaperSelection.Photos -> viewModel.newSpace.copy(wallpaper = Wallpaper.MyPhotos(selection.path))
            is WallpaperSelection.Predefined -> viewModel.newSpace.copy(wallpaper = Wallpaper.Predefined(selection.value))
        }

        // Runs for every selection, including Unchanged.
        viewModel.checkWallpapers()
    }
}
