// Map areas for the places screens: the square of a given half-size around a point.
package maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

class MapBoundsHelper {

    /** The bounds reaching [radiusMeters] north, east, south and west of [center]. */
    fun boundsAround(center: LatLng, radiusMeters: Int): LatLngBounds {
        val distance = radiusMeters.toDouble()
        return LatLngBounds.builder()
            .include(SphericalUtil.computeOffset(center, distance, 0.0))
            .include(SphericalUtil.computeOffset(center, distance, 90.0))
            .include(SphericalUtil.computeOffset(center, distance, 180.0))
            .include(SphericalUtil.computeOffset(center, distance, 270.0))
            .build()
    }

    fun calculateBounds(center: LatLng, radiusMeters: Int): LatLngBounds = boundsAround(center, radiusMeters)
}
