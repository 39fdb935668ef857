/*
 * A suspend function object that caches a picked photo using the slot number as its name and
 * reports the result on the model's status flow. When the provider returns a filename, status is
 * set to MyPhotos directly on the calling coroutine. Otherwise Error is posted through
 * postStatus's main-thread launch.
 */
package com.motorola.spaces.presentation.ui.wallpaper

import com.motorola.database.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import photos.PhotoPickerResult

internal class WallpaperViewModelApplyWallpaperMyPhotosClosure(
    private val model: WallpaperViewModel,
    private val path: PhotoPickerResult.Picked,
    private val slot: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cachedFilename = model.imagesProvider.updateFilename(path.filePath, slot.toString())
        if (cachedFilename != null) {
            val wallpaper = Wallpaper.MyPhotos(cachedFilename)
            model.status.value = WallpaperStatus.MyPhotos(wallpaper)
        } else {
            model.postStatus(WallpaperStatus.Error)
        }
    }
}
