// When the map has loaded, moves its camera to show the given bounds with a padding in dp.
package com.motorola.motoaccount.sdk.callbacks

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.spaces.core.extensions.dp

class MapCallback(private val padding: Int, private val map: GoogleMap, private val bounds: LatLngBounds) :
    GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding.dp))
    }
}
