// The name field and the wallpaper choice (made on WallpaperActivity) that the create-space and edit-space screens share.
package com.motorola.spaces.presentation.ui.createspace

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.wallpaper.WallpaperActivity

/**
 * Must be built after setContentView and before the activity starts, because it finds its views
 * and registers a result launcher at construction. The wallpaper setter keeps the button's label
 * in step with the choice. A result from WallpaperActivity replaces the choice only when RESULT_OK
 * comes with a Wallpaper extra. The default is the first predefined wallpaper id.
 */
class SpaceForm(private val activity: AppCompatActivity) {
    val name: EditText = activity.findViewById(R.id.space_name)
    private val wallpaperButton: Button = activity.findViewById(R.id.space_wallpaper)
    /**
     * The predefined wallpaper ids; the first one is the default and the fallback sent to the
     * picker, so first() needs this array to have an element.
     */
    private val ids = activity.resources.getStringArray(R.array.spaces_predefined_wallpapers)

    private val chooseWallpaper = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val chosen = result.data?.getSerializableExtra(EXTRA_WALLPAPER) as? Wallpaper
        // as? gives null for a missing extra or one of another type, and that leaves the choice as
        // it was.
        if (result.resultCode == Activity.RESULT_OK && chosen != null) wallpaper = chosen
    }

    var wallpaper: Wallpaper? = Wallpaper.Predefined(ids.first())
        set(value) {
            field = value
            wallpaperButton.text = activity.getString(R.string.spaces_wallpaper_label, label(value))
        }

    init {
        // This self-assignment runs the setter, so the button shows the default wallpaper's label
        // from the start; the property initializer alone does not call the setter.
        wallpaper = wallpaper
        wallpaperButton.setOnClickListener {
            // The current choice is sent so the picker can start from it, and null falls back to
            // the first predefined wallpaper.
            chooseWallpaper.launch(
                Intent(activity, WallpaperActivity::class.java)
                    .putExtra(EXTRA_WALLPAPER, wallpaper ?: Wallpaper.Predefined(ids.first()))
            )
        }
    }

    private fun label(wallpaper: Wallpaper?): String = wallpaperLabel(activity.resources, wallpaper)

    private companion object {
        const val EXTRA_WALLPAPER = "wallpaper"
    }
}

/** A wallpaper as the spaces screens name it: a predefined one by its name, a photo by its file name. */
fun wallpaperLabel(resources: Resources, wallpaper: Wallpaper?): String {
    // Ids and names are parallel arrays: the label of an id is the name at the same index.
    val ids = resources.getStringArray(R.array.spaces_predefined_wallpapers)
    val names = resources.getStringArray(R.array.spaces_predefined_wallpaper_names)
    // A predefined id with no name at its index shows the id itself, a photo shows its file name
    // ("/photos/beach.jpg" gives "beach.jpg"), and no wallpaper gives an empty label.
    return when (wallpaper) {
        is Wallpaper.Predefined -> names.getOrNull(ids.indexOf(wallpaper.name)) ?: wallpaper.name
        is Wallpaper.MyPhotos -> wallpaper.filePath.substringAfterLast('/')
        null -> ""
    }
}
