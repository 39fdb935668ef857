// What WallpaperViewModel posts to its screen: nothing new, the wallpaper options, a photo just saved, a failure, or the photo picker to open.
package com.motorola.spaces.presentation.ui.wallpaper

import com.motorola.database.model.Wallpaper

sealed class WallpaperStatus {
    object Idle : WallpaperStatus()

    data class Options(val options: List<Wallpaper>) : WallpaperStatus()

    data class MyPhotos(val wallpaper: Wallpaper.MyPhotos) : WallpaperStatus()

    object Error : WallpaperStatus()

    /** The user asked to pick a photo: the screen opens the picker. */
    object PickPhoto : WallpaperStatus()
}
