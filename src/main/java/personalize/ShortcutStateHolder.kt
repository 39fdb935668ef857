// The wallpapers a new space can take: the space's own photo, if it has one, and the app's predefined ones; the current one selected.
package personalize

import android.content.Context
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R
import selection.WallpaperSelection

class ShortcutStateHolder(private val context: Context) {
    fun getWallpapers(current: Wallpaper?): List<WallpaperSelection> {
        val photo = (current as? Wallpaper.MyPhotos)?.let { listOf(WallpaperSelection.Photos(it.filePath, selected = true)) }.orEmpty()
        val predefined = context.resources.getStringArray(R.array.spaces_predefined_wallpapers).map {
            WallpaperSelection.Predefined(it, selected = current is Wallpaper.Predefined && current.name == it)
        }
        return photo + predefined
    }

    /** The wallpaper the options were last loaded for (the one chosen on the wallpaper screen). */
    var selected: Wallpaper? = null
        private set

    /** The wallpapers WallpaperActivity offers, [current] among them; [current] becomes the one chosen. */
    fun loadOptions(current: Wallpaper?): List<Wallpaper> {
        selected = current
        return getWallpapers(current).map {
            when (it) {
                is WallpaperSelection.Photos -> Wallpaper.MyPhotos(it.path)
                is WallpaperSelection.Predefined -> Wallpaper.Predefined(it.value)
                WallpaperSelection.Unchanged -> error("not offered")
            }
        }
    }
}
