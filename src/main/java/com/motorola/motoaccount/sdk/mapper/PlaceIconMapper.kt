// The icon of a saved place's kind, as the edit-place screen asks for it (see PlaceIcons).
package com.motorola.motoaccount.sdk.mapper

import androidx.annotation.DrawableRes
import com.motorola.motoaccount.sdk.icons.PlaceIcons
import com.motorola.repository.model.PlaceType

class PlaceIconMapper {
    @DrawableRes
    fun iconResFor(type: PlaceType?): Int = PlaceIcons().getIconFor(type)
}
