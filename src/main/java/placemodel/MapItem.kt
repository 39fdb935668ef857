// A marker on the selected-place map: the place itself or a family member near it.
package placemodel

import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.LatLng
import com.motorola.repository.model.PlaceType

sealed class MapItem {
    abstract val position: LatLng

    data class PlaceItem(
        override val position: LatLng,
        val type: PlaceType,
    ) : MapItem()

    data class MemberItem(
        override val position: LatLng,
        val icon: Drawable?,
        val name: String,
        val accuracyRadiusMeters: Float,
        val locationUpdatedAt: Long,
    ) : MapItem()
}
