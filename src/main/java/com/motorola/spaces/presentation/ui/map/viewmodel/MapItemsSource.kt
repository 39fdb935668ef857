// Works out the map area that shows the owner's location and the family members' markers.
package com.motorola.spaces.presentation.ui.map.viewmodel

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import mapmodel.MapItem

class MapItemsSource {

    /** The bounds around [location] and each item with a known position, or null when there is none. */
    fun computeBounds(location: LatLng?, others: List<MapItem>): LatLngBounds? {
        val points = others
            .filter { it.latitude != Double.MAX_VALUE && it.longitude != Double.MAX_VALUE }
            .map { LatLng(it.latitude, it.longitude) } + listOfNotNull(location)
        if (points.isEmpty()) return null
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        return builder.build()
    }
}
