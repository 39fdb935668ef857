// What a place-suggestion lookup is asked: the typed text, where the user is (if known) and the map area to prefer.
package com.motorola.repository.model

import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.spaces.core.model.Coordinate

data class SuggestionConstraint(val query: String, val coordinate: Coordinate?, val bounds: LatLngBounds?)
