// The selected-place map's markers, clustered by android-maps-utils: the place and the members near it.
package com.motorola.motoaccount.sdk.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import placemodel.MapItem

class SelectedPlaceMapHelper(context: Context, map: GoogleMap, val isEdit: Boolean) :
    ClusterManager<SelectedPlaceMapHelper.Item>(context, map) {

    /** One marker of [item]. */
    class Item(val item: MapItem) : ClusterItem {
        override fun getPosition(): LatLng = item.position
        override fun getTitle(): String? = (item as? MapItem.MemberItem)?.name
        override fun getSnippet(): String? = null
        override fun getZIndex(): Float? = null
    }

    fun addItems(items: List<MapItem>): Boolean = addItems(items.map(::Item))
}
