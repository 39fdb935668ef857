// What WallpaperViewModel posts to its screen: nothing new, the wallpaper options, a photo just saved, or a failure.
package com.motorola.spaces.presentation.ui.wallpaper

import com.motorola.database.model.Wallpaper

sealed class WallpaperStatus {
    object Idle : WallpaperStatus()

    data class Options(val options: List<Wallpaper>) : WallpaperStatus()

    data class MyPhotos(val wallpaper: Wallpaper.MyPhotos) : WallpaperStatus()

    object Error : WallpaperStatus()
}
