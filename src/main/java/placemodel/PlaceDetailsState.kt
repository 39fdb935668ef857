// What the selected-place screen shows about the place.
package placemodel

import com.google.android.gms.maps.model.LatLng
import com.motorola.repository.model.PlaceType

data class PlaceDetailsState(
    val title: String,
    val address: String,
    /** Distance from the device to the place, or null when unknown. */
    val distance: Float?,
    val placePosition: LatLng,
    val placeType: PlaceType,
    /** Whether the place is saved with the family. */
    val isPlaceShared: Boolean,
) {
    /** Whether the place is one of the family's saved places. */
    val isSaved: Boolean get() = isPlaceShared
    val label: String get() = title
    val icon: PlaceType get() = placeType
}
