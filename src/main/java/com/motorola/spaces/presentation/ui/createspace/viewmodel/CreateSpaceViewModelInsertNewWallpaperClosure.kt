/*
 * Suspend lambda body that sets the given photo as the wallpaper of the view model's pending
 * space, then rechecks wallpapers.
 */
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.database.model.Wallpaper
import kotlinx.coroutines.CoroutineScope

internal class CreateSpaceViewModelInsertNewWallpaperClosure(
    private val viewModel: CreateSpaceViewModel,
    private val photos: Wallpaper.MyPhotos,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wallpaper = photos
        // Assigns a copied space back to newSpace instead of editing the old one.
        viewModel.newSpace = viewModel.newSpace.copy(wallpaper = wallpaper)
        viewModel.checkWallpapers()
    }
}
