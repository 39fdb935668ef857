/*
 * Converts a list of member entries into map markers and publishes them together with the place
 * marker. The account and image lookups run concurrently as async jobs on viewModelScope and are
 * awaited together, so each emission waits for the slowest lookup.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import com.motorola.repository.repository.MemberEntry
import placemodel.MapItem

class MembersCollector(
    private val placeItem: MapItem,
    private val viewModel: SelectedPlaceViewModel
) : FlowCollector<List<MemberEntry>> {
    override suspend fun emit(members: List<MemberEntry>) = handleMembers(members)

    private suspend fun handleMembers(
        members: List<MemberEntry>
    ) {
        // A member without a location creates no job, and a job whose account lookup returns null
        // yields null, which filterNotNull then drops. Example: three members, where one has no
        // location and one has an unknown account, give one member marker plus the place marker.
        val items = members
            .mapNotNull { member ->
                member.location?.let { location ->
                    viewModel.viewModelScope.async {
                        val account = viewModel.memberRepository
                            .getAccountInfo(member.memberId) ?: return@async null
                        val icon = viewModel.imageCache.getImage(account.imageModel)
                        val position = LatLng(location.latitude, location.longitude)
                        MapItem.MemberItem(
                            position = position,
                            icon = icon,
                            name = account.name,
                            accuracyRadiusMeters = location.accuracy,
                            locationUpdatedAt = location.updatedAt
                        )
                    }
                }
            }
            .awaitAll()
            .filterNotNull()

        // The place marker is appended after the member markers, and the bounds are not updated
        // here.
        viewModel.mutableMapItems.value = items + placeItem
    }
}
