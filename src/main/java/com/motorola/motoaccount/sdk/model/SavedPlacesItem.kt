// One row of the saved-places list: the place, its name, address line and distance in km (null when unknown).
package com.motorola.motoaccount.sdk.model

import com.motorola.spaces.domain.model.Place

data class SavedPlacesItem(
    val place: Place,
    val name: String?,
    val address: String,
    val distance: Float?,
)
