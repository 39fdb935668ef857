// A place-suggestion lookup: the typed text and the map area to prefer.
package com.motorola.motoaccount.sdk.search

import com.google.android.gms.maps.model.LatLngBounds

data class SuggestionRequest(val query: String, val bounds: LatLngBounds?)
