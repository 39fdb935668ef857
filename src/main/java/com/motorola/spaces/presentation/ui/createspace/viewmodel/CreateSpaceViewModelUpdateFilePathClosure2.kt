/*
 * Suspend lambda body that saves a user photo wallpaper through the images provider and points the
 * pending space at the saved file.
 */
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import android.util.Log
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.core.providers.WallpaperImagesProvider
import kotlinx.coroutines.CoroutineScope

internal class CreateSpaceViewModelUpdateFilePathClosure2(
    private val viewModel: CreateSpaceViewModel,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null result means there is no photo wallpaper, so nothing was saved.
        val newFilePath = (viewModel.newSpace.wallpaper as? Wallpaper.MyPhotos)?.filePath ?: return null
        val outPath = WallpaperImagesProvider.saveImage(viewModel.wallpaperImagesProvider, newFilePath)
        if (outPath != null) {
            viewModel.newSpace = viewModel.newSpace.copy(wallpaper = Wallpaper.MyPhotos(outPath))
        } else {
            // If saving fails, the space keeps its original path and Unit is still returned.
            Log.e("SP.Spaces", "Error on save file ${viewModel.newSpace.wallpaper}")
        }
        return Unit
    }
}
