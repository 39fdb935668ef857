/*
 * Keeps the selected-place map's items in step with member locations from the repository. With no
 * place id it sets the map bounds once around the place, then shows every member that has a
 * location. With an id it shows only that place's single member. Each emission replaces the whole
 * item list, with the place item always first, and collect suspends until the flow completes.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import com.google.android.gms.maps.model.LatLng
import placemodel.MapItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal suspend fun CoroutineScope.trackMemberLocations(placeId: Long?, viewModel: SelectedPlaceViewModel, placeItem: MapItem) {
    if (placeId == null) {
        val coordinate = placeItem.position
        // Bounds are computed once from this fixed radius before collection starts, so later
        // member updates never move them.
        val radius = 200
        viewModel.mutableBounds.value = viewModel.mapBoundsHelper.calculateBounds(coordinate, radius)
        viewModel.placeRepository.getMembersLocationFlow().collect { members ->
            viewModel.mutableMapItems.value = listOf(placeItem) + members.mapNotNull { member ->
                member.location?.let {
                    // mapNotNull drops members whose location is null, so only located members
                    // reach the map.
                    MapItem.MemberItem(LatLng(it.latitude, it.longitude), null, "", it.accuracy, it.timestamp)
                }
            }
        }
    } else {
        viewModel.placeRepository
                .getMemberLocationFlow(placeId)
                .collect { member ->
                    member?.let {
                        // A null emission skips the assignment, so the previous items stay shown.
                        viewModel.mutableMapItems.value = listOf(placeItem,
                                MapItem.MemberItem(LatLng(it.latitude, it.longitude), null, "", it.accuracy, it.timestamp))
                    }
                }
    }
}
