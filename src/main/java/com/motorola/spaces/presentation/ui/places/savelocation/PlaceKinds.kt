// What the save-location screen asks of the places' helpers under its own names: the map area around the place,
// and a place's kind as the alert sheet's arguments (the domain's PlaceType, which has no work place) carry it.
package com.motorola.spaces.presentation.ui.places.savelocation

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import maps.MapBoundsHelper

fun MapBoundsHelper.boundsFor(center: LatLng, radiusMeters: Int): LatLngBounds = boundsAround(center, radiusMeters)

fun com.motorola.repository.model.PlaceType.toDomainType(): com.motorola.spaces.domain.model.PlaceType =
    com.motorola.spaces.domain.model.PlaceType.entries.firstOrNull { it.name == name }
        ?: com.motorola.spaces.domain.model.PlaceType.OTHER
