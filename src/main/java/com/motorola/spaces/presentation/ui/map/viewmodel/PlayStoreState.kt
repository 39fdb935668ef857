// What the family map screen shows: the markers and the area around them, no connection, or
// the end of a refresh.
package com.motorola.spaces.presentation.ui.map.viewmodel

import com.google.android.gms.maps.model.LatLngBounds
import mapmodel.MapItem

sealed class PlayStoreState {
    class Loaded(
        val mapItems: List<MapItem>,
        val bounds: LatLngBounds?,
        val showSearchBar: Boolean,
    ) : PlayStoreState()

    object NoInternet : PlayStoreState()

    /** A refresh ended; [updating] while the server is still updating the locations. */
    class Refreshed(val updating: Boolean) : PlayStoreState()
}
