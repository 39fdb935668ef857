// A row of WallpaperActivity's list: the "add a photo" row, the user's photo (its path) or a predefined wallpaper (its name).
package com.motorola.motoaccount.sdk.personalize

sealed class WallpaperItem<out T> {
    open val selected: Boolean get() = false

    object AddPhoto : WallpaperItem<Nothing>()

    data class MyPhotos(val data: String, override val selected: Boolean) : WallpaperItem<String>()

    data class Predefined(val data: String, override val selected: Boolean) : WallpaperItem<String>()
}
