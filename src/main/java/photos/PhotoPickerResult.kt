// The outcome of picking a photo for a space's wallpaper (WallpaperViewModel): the picked file.
package photos

sealed class PhotoPickerResult {
    data class Picked(val filePath: String) : PhotoPickerResult()
}
