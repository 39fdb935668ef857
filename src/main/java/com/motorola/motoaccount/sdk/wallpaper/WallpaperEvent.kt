// What WallpaperActivity tells WallpaperViewModel: the user asks to pick a photo, or the screen has stopped.
package com.motorola.motoaccount.sdk.wallpaper

sealed class WallpaperEvent {
    object PickPhoto : WallpaperEvent()

    object ActivityStopped : WallpaperEvent()
}
