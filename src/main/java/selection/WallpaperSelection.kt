// A wallpaper offered or picked while creating a space (CreateSpaceViewModel): unchanged, a photo file or one of the app's own.
package selection

sealed class WallpaperSelection {
    open val selected: Boolean get() = false

    fun isSelected() = selected

    object Unchanged : WallpaperSelection()

    data class Photos(val path: String, override val selected: Boolean = false) : WallpaperSelection()

    data class Predefined(val value: String, override val selected: Boolean = false) : WallpaperSelection()
}
