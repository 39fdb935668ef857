package com.motorola.spaces.presentation.ui.createspace.viewmodel

import android.util.Log
import com.motorola.spaces.domain.model.Wallpaper
import kotlinx.coroutines.CoroutineScope

internal class CreateSpaceViewModelUpdateFilePathClosure2(
    private val viewModel: CreateSpaceViewModel,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val newFilePath = (viewModel._newSpace.wallpaper as? Wallpaper.MyPhotos)?.path ?: return null
        val outPath = viewModel.wallpaperImagesProvider.saveImage(newFilePath)
        if (outPath != null) {
            viewModel._newSpace = viewModel._newSpace.copy(wallpaper = Wallpaper.MyPhotos(outPath))
        } else {
            Log.e("SP.Spaces", "Error on save file ${viewModel._newSpace.wallpaper}")
        }
        return Unit
    }
}
