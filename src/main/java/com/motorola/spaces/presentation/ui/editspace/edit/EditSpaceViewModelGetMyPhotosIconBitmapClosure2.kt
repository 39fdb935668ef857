/*
 * Loads the wallpaper images stored under a space name and turns a successful result into an icon
 * bitmap with bitmapUtils.toIcon.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import android.graphics.Bitmap
import image.ImageResult
import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelGetMyPhotosIconBitmapClosure2(
    private val viewModel: EditSpaceViewModel,
    private val spaceName: String
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val imagesResult = viewModel.wallpaperSource.getImages(spaceName)
        // Any result other than ImageResult.Success gives null, so callers must handle a missing
        // icon.
        return if (imagesResult is ImageResult.Success) {
            viewModel.bitmapUtils.toIcon(imagesResult.bitmap)
        } else {
            null
        }
    }
}
