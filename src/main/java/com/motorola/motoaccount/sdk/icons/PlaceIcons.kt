// The icon the places screens show for a kind of place.
package com.motorola.motoaccount.sdk.icons

import androidx.annotation.DrawableRes
import com.motorola.repository.model.PlaceType
import com.motorola.spaces.R

class PlaceIcons {
    @DrawableRes
    fun getIconFor(type: PlaceType?): Int = R.drawable.ic_place_default

    @DrawableRes
    operator fun get(type: PlaceType?): Int = getIconFor(type)
}
