package com.motorola.spaces.presentation.ui.places.selectedplace

import ai.MapItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

private suspend fun CoroutineScope.trackMemberLocations(placeId: Long?, viewModel: SelectedPlaceViewModel, placeItem: MapItem) {
    if (placeId == null) {
        val coordinate = placeItem.position
        val radius = 200
        viewModel.mutableBounds.value = viewModel.mapBoundsHelper.calculateBounds(coordinate, radius)
        viewModel.placeRepository.getMembersLocationFlow().collect { members ->
            members.forEach { member ->
                member.memberPreciseLocation?.let {
                    placeItem.members.firstOrNull { mapMember ->
                        mapMember.placeId == member.oauthId
                    }?.updateMarkerLocationStatus(it)
                }
            }
        }
    } else {
        viewModel.placeRepository
                .getMemberLocationFlow(placeId)
                .collect { member ->
                    member.memberPreciseLocation?.let {
                        placeItem.members.firstOrNull { mapMember -> mapMember.placeId ==
                                placeId }?.updateMarkerLocationStatus(it)
                    }
                }
    }
}
