// A saved place's marker on a places map.
package com.motorola.motoaccount.sdk.marker

import com.google.android.gms.maps.model.LatLng
import com.motorola.repository.model.PlaceType

data class PlaceMarker(val position: LatLng, val type: PlaceType)
