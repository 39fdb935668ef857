package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.spaces.domain.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import selection.WallpaperSelection

internal class CreateSpaceViewModelUpdateWallpaperClosure(
    private val viewModel: CreateSpaceViewModel,
    private val selection: WallpaperSelection,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._newSpace = when (selection) {
            is WallpaperSelection.Unchanged -> viewModel._newSpace
            is WallpaperSelection.Photos -> viewModel._newSpace.copy(wallpaper = Wallpaper.MyPhotos(selection.path))
            is WallpaperSelection.Predefined -> viewModel._newSpace.copy(wallpaper = Wallpaper.Predefined(selection.value))
        }

        viewModel.checkWallpapers()
    }
}
