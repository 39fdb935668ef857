/*
 * The launcher settings stored with a space (embedded in the space row).
 */
package com.motorola.database.model

data class LauncherSettings(
    val wallpaper: Wallpaper? = null,
)
