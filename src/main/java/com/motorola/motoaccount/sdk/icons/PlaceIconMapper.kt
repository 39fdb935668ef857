// The icon of a kind of place as the edit-alert sheet's arguments carry it (see PlaceTypeIconMapper).
package com.motorola.motoaccount.sdk.icons

import androidx.annotation.DrawableRes
import com.motorola.motoaccount.sdk.mapping.PlaceTypeIconMapper
import com.motorola.spaces.domain.model.PlaceType

class PlaceIconMapper {
    @DrawableRes
    fun getIconResource(type: PlaceType?): Int = PlaceTypeIconMapper().getIcon(type)
}
