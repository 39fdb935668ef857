/*
 * Maps a space's launcher metadata (its wallpaper) to the launcher settings stored with it, and back.
 */
package com.motorola.database.mapper

import com.motorola.database.model.LauncherSettings
import com.motorola.database.model.Wallpaper

class SpaceMetadataMapper {
    fun toLauncherSettings(wallpaper: Wallpaper?): LauncherSettings = LauncherSettings(wallpaper = wallpaper)

    fun toWallpaper(settings: LauncherSettings): Wallpaper? = settings.wallpaper
}
