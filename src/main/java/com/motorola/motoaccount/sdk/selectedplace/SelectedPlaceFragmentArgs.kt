// Safe Args of the selected-place screen: the place, the text searched for it, the family member it was opened for (-1: none) and the place's name before any edit.
package com.motorola.motoaccount.sdk.selectedplace

import android.os.Bundle
import androidx.navigation.NavArgs
import com.motorola.motoaccount.sdk.places.PlaceBundle
import com.motorola.spaces.domain.model.Place

data class SelectedPlaceFragmentArgs(
    val place: Place,
    val address: String,
    val id: Long = -1L,
    val originalName: String = address,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("place", PlaceBundle.write(place))
        putString("address", address)
        putLong("id", id)
        putString("originalName", originalName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectedPlaceFragmentArgs = SelectedPlaceFragmentArgs(
            PlaceBundle.read(bundle.getString("place")),
            bundle.getString("address") ?: "",
            bundle.getLong("id", -1L),
            bundle.getString("originalName") ?: bundle.getString("address") ?: "",
        )
    }
}
