/*
 * Customises how the maps utility library's DefaultClusterRenderer draws places, taking every
 * bitmap from an injected ClusterIconBuilder. Before a marker is first drawn, and whenever its
 * item or cluster changes, the matching render method is called and its bitmap becomes the marker
 * icon through BitmapDescriptorFactory. Any selected place, alone or inside a cluster, gets a
 * centred anchor when created and opens its info window when updated. On removal, every bitmap the
 * builder holds is recycled and its caches are emptied before the base class tears down. Groups of
 * two or more items are drawn as clusters.
 */
package com.motorola.spaces.presentation.ui.places.clustermanager

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import clustering.PlacesClusterManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import mapitem.MapItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A custom renderer for a place's clusters and markers.
 *
 * @param context [Context] to load inflaters from.
 * @param map [GoogleMap] in which the markers will be displayed.
 * @param clusterManager [PlacesClusterManager] the object responsible for determining which
 * items will be clustered.
 *
 * @see [GoogleMap]
 * @see [PlacesClusterManager]
 */
internal class PlacesMarkerRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: PlacesClusterManager,
) : DefaultClusterRenderer<MapItem>(context, map, clusterManager), KoinComponent {

    /**
     * Created lazily from the constructor's context the first time an icon is rendered.
     */
    private val layoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Resolved from Koin on first access; this renderer both reads and empties the builder's
     * caches.
     */
    private val clusterIconBuilder: ClusterIconBuilder by inject()

    /**
     * Recycling before clearing means recycled bitmaps are no longer reachable from the caches, so
     * the next render has to build new ones instead of returning freed bitmaps.
     */
    override fun onRemove() {
        clusterIconBuilder.run {
            markerIconCache.forEach { (_, bitmap) ->
                bitmap.recycle()
            }

            clusterIconCache.forEach { (_, bitmap) ->
                bitmap.recycle()
            }

            // The remembered card is never stored in either cache, so it has to be recycled
            // separately.
            lastItemIcon.first?.recycle()
            lastClusterIcon.first?.recycle()


            markerIconCache.clear()
            clusterIconCache.clear()

            lastItemIcon = null to 0L
            lastItemIcon = null to 0L
        }

        super.onRemove()
    }

    /**
     * An item marker whose icon fails to render keeps the default icon from the options.
     */
    override fun onBeforeClusterItemRendered(item: MapItem, options: MarkerOptions) {
        clusterIconBuilder.run {
            renderMarkerIcon(
                inflater = layoutInflater,
                item = item,
            )?.let { bitmap ->
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                // A selected place's icon is centred on its position; other items keep the default
                // anchor. The else Unit and ?: Unit branches only give the let expression a Unit
                // type.
                if (item is MapItem.SelectedPlace) {
                    options.anchor(0.5f, 0.5f)
                } else Unit
            } ?: Unit
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapItem>, options: MarkerOptions) {
        clusterIconBuilder.run {
            renderClusterIcon(
                inflater = layoutInflater,
                cluster = cluster,
            )?.let { bitmap ->
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))

                // One selected place anywhere in the cluster is enough to centre the whole cluster
                // icon.
                if (cluster.items.filterIsInstance<MapItem.SelectedPlace>().isNotEmpty()) {
                    options.anchor(0.5f, 0.5f)
                } else Unit
            } ?: Unit
        }
    }

    /**
     * Called for a marker that already exists, so the icon is swapped in place instead of being
     * set through MarkerOptions.
     */
    override fun onClusterItemUpdated(item: MapItem, marker: Marker) {
        clusterIconBuilder.run {
            renderMarkerIcon(
                inflater = layoutInflater,
                item = item,
            )?.let { bitmap ->
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                if (item is MapItem.SelectedPlace) {
                    marker.showInfoWindow()
                } else Unit
            } ?: Unit
        }
    }

    override fun onClusterUpdated(cluster: Cluster<MapItem>, marker: Marker) {
        clusterIconBuilder.run {
            renderClusterIcon(
                inflater = layoutInflater,
                cluster = cluster,
            )?.let { bitmap ->
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                // The info window opens only after a new icon has been set; if rendering fails,
                // neither happens.
                if (cluster.items.filterIsInstance<MapItem.SelectedPlace>().isNotEmpty()) {
                    marker.showInfoWindow()
                } else Unit
            } ?: Unit
        }
    }

    /**
     * A one-item cluster is drawn as that item's own marker, so any group of two items is enough
     * to show a cluster icon.
     */
    override fun shouldRenderAsCluster(
        cluster: Cluster<MapItem>
    ): Boolean = cluster.size > 1
}
