// The icon of a kind of place, as the save-location screens ask for it (see PlaceIcons).
package com.motorola.motoaccount.sdk.mapping

import androidx.annotation.DrawableRes
import com.motorola.motoaccount.sdk.icons.PlaceIcons
import com.motorola.repository.model.PlaceType

class PlaceTypeIconMapper {
    @DrawableRes
    fun getIcon(type: PlaceType?): Int = PlaceIcons().getIconFor(type)

    /** The same for a kind of place as the alert sheets' arguments carry it. */
    @DrawableRes
    fun getIcon(type: com.motorola.spaces.domain.model.PlaceType?): Int =
        getIcon(PlaceType.entries.firstOrNull { it.name == type?.name })
}
