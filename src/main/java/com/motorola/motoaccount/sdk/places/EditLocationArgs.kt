// Safe Args of the edit-place screen: the place, its distance in km and its address line.
package com.motorola.motoaccount.sdk.places

import android.os.Bundle
import androidx.navigation.NavArgs
import com.motorola.spaces.domain.model.Place

data class EditLocationArgs(val place: Place, val distance: Float, val address: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("place", PlaceBundle.write(place))
        putFloat("distance", distance)
        putString("address", address)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditLocationArgs = EditLocationArgs(
            PlaceBundle.read(bundle.getString("place")),
            bundle.getFloat("distance"),
            bundle.getString("address") ?: "",
        )
    }
}
