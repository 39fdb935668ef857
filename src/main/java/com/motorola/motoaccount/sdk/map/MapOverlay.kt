// What a places map draws over itself: the place markers, kept clear of the bottom sheet.
package com.motorola.motoaccount.sdk.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.motorola.motoaccount.sdk.marker.PlaceMarker

class MapOverlay(private val context: Context, private val map: GoogleMap, private val clustered: Boolean) {
    private val markers = mutableListOf<Marker>()

    fun addItem(item: PlaceMarker) {
        map.addMarker(MarkerOptions().position(item.position))?.let { markers.add(it) }
    }

    /** Removes what this overlay drew. */
    fun cancel() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    /** The map's own labels stay above [top], the bottom sheet's upper edge in pixels. */
    fun repositionAddressLabel(top: Float) = keepAbove(top)

    /** The map's scale and logo stay above [top], the bottom sheet's upper edge in pixels. */
    fun repositionScaleBar(top: Float) = keepAbove(top)

    private fun keepAbove(top: Float) {
        val bottom = (context.resources.displayMetrics.heightPixels - top).toInt().coerceAtLeast(0)
        map.setPadding(0, 0, 0, bottom)
    }
}
