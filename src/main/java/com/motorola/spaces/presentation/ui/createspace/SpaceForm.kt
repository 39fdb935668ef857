// The name field and the predefined wallpaper choice that the create-space and edit-space screens share.
package com.motorola.spaces.presentation.ui.createspace

import android.app.Activity
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R

class SpaceForm(activity: Activity) {
    val name: EditText = activity.findViewById(R.id.space_name)
    private val wallpapers: RadioGroup = activity.findViewById(R.id.space_wallpapers)
    private val ids = activity.resources.getStringArray(R.array.spaces_predefined_wallpapers)

    init {
        val names = activity.resources.getStringArray(R.array.spaces_predefined_wallpaper_names)
        ids.forEachIndexed { index, _ ->
            wallpapers.addView(RadioButton(activity).apply { id = index + 1; text = names[index] })
        }
        wallpapers.check(1)
    }

    var wallpaper: Wallpaper?
        get() = ids.getOrNull(wallpapers.checkedRadioButtonId - 1)?.let { Wallpaper.Predefined(it) }
        set(value) {
            val index = ids.indexOf((value as? Wallpaper.Predefined)?.name)
            if (index >= 0) wallpapers.check(index + 1)
        }
}
