/*
 * Applies a chosen wallpaper to the loaded space by replacing it inside the space's details. It
 * then posts and saves the resulting copy, the same way the other edit actions do.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import com.motorola.database.model.Wallpaper
import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelUpdateSpaceWallpaperClosure(
    private val currentWallpaper: Wallpaper,
    private val viewModel: EditSpaceViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spaceState = viewModel.spaceState
        // For MyPhotos a new instance is built that carries only the file path; any other
        // wallpaper is stored as given.
        val newDetails = if (currentWallpaper is Wallpaper.MyPhotos) {
            spaceState.value?.details?.copy(
                wallpaper = Wallpaper.MyPhotos(filePath = currentWallpaper.filePath)
            )
        } else {
            spaceState.value?.details?.copy(
                wallpaper = currentWallpaper
            )
        }
        // If no space is loaded or its details are null, nothing is posted or saved.
        val newSpace = newDetails?.let { spaceState.value?.copy(details = it) }
        newSpace?.let {
            spaceState.postValue(newSpace)
            viewModel.updateUserSpace(newSpace)
        }
    }
}
