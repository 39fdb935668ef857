package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.spaces.domain.model.Wallpaper
import kotlinx.coroutines.CoroutineScope

internal class CreateSpaceViewModelInsertNewWallpaperClosure(
    private val viewModel: CreateSpaceViewModel,
    private val photos: Wallpaper.MyPhotos,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wallpaper = photos
        viewModel._newSpace = viewModel._newSpace.copy(wallpaper = wallpaper)
        viewModel.checkWallpapers()
    }
}
