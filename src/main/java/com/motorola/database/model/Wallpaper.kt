/*
 * The wallpaper a space's launcher shows: a photo file of the user's, or one of the app's own.
 */
package com.motorola.database.model

sealed class Wallpaper : java.io.Serializable {
    data class MyPhotos(val filePath: String) : Wallpaper()

    data class Predefined(val name: String) : Wallpaper()
}
