// How the places screens' navigation arguments carry a Place in a Bundle: as JSON (the model is neither Parcelable nor Serializable).
package com.motorola.motoaccount.sdk.places

import com.google.gson.Gson
import com.motorola.spaces.domain.model.Place

object PlaceBundle {
    private val gson = Gson()

    fun write(place: Place): String = gson.toJson(place)

    fun read(json: String?): Place = gson.fromJson(json ?: throw IllegalArgumentException("Argument \"place\" is missing"), Place::class.java)
}
