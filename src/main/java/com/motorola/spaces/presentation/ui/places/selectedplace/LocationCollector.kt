/*
 * Turns location updates for one member into map markers and camera bounds on
 * SelectedPlaceViewModel. Each emitted value rebuilds the marker list starting from the place
 * marker. It adds the member's marker only when both a location and an account are available,
 * publishes the list, and then publishes bounds.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.FlowCollector
import com.motorola.repository.repository.LocationCoordinates
import placemodel.MapItem

class LocationCollector(
    private val placeItem: MapItem,
    private val viewModel: SelectedPlaceViewModel,
    private val placeId: Long,
) : FlowCollector<LocationCoordinates?> {
    override suspend fun emit(location: LocationCoordinates?) = handleLocation(location)

    private suspend fun handleLocation(location: LocationCoordinates?) {
        val items = mutableListOf<MapItem>(placeItem)

        if (location != null) {
            // placeId is the account lookup key here, and a null location or a missing account
            // leaves only the place marker.
            val account = viewModel.memberRepository.getAccountInfo(placeId)
            if (account != null) {
                val icon = viewModel.imageCache.getImage(account.imageModel)
                val position = LatLng(location.latitude, location.longitude)
                items.add(
                    MapItem.MemberItem(
                        position = position,
                        icon = icon,
                        name = account.name,
                        accuracyRadiusMeters = location.accuracy,
                        locationUpdatedAt = location.updatedAt
                    )
                )
            }
        }

        viewModel.mutableMapItems.value = items

        val placePosition = placeItem.position
        // The bounds start as the default area that boundsAround gives for the place with 200. If
        // any marker falls outside that area, the bounds are rebuilt to enclose exactly all
        // markers, so none is cut off.
        var bounds = viewModel.mapBoundsHelper.boundsAround(placePosition, 200)
        // Widen the bounds when an item lies outside the default area around the place
        if (items.any { !bounds.contains(it.position) }) {
            val boundsBuilder = LatLngBounds.Builder()
            items.forEach { boundsBuilder.include(it.position) }
            bounds = boundsBuilder.build()
        }
        viewModel.mutableBounds.value = bounds
    }
}
