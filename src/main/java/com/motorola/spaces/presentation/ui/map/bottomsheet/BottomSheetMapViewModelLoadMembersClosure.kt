/*
 * Loads members for the given ids and keeps only those that have both a UWB profile and a
 * location, turning each into a bottom sheet item. UWB support is worked out per member from the
 * feature switch and the device's system feature. The result is published through the view model's
 * membersLiveData.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import com.motorola.repository.repository.ActivityContext
import com.motorola.repository.repository.UwbRepository
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetMapViewModelLoadMembersClosure(
    private val viewModel: BottomSheetMapViewModel,
    private val uuids: LongArray,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ids: List<Long> = uuids.toList()
        val members = viewModel.memberRepository.getMembers(ids)
        val items =
            members.mapNotNull { member ->
                val loc = member.location
                val uwb =
                    (viewModel.uwbRepository as UwbRepository).getProfile(member.accountId)
                // mapNotNull drops members that lack either a UWB profile or a location.
                val item =
                    if (uwb != null && loc != null) {
                        // UWB needs both the feature switch and the hardware.
                        val uwbSupported =
                            viewModel.uwbFeature.isEnabled() &&
                                (viewModel.activityContext as ActivityContext).contextProvider.context.packageManager
                                    ?.hasSystemFeature("android.hardware.uwb") == true
                        // A missing battery level becomes -1, and a null package manager counts as
                        // no UWB hardware.
                        ItemMapBottomSheet(
                            member.accountId,
                            uwb.name,
                            null,
                            loc.timestamp,
                            uwb.image,
                            loc.batteryLevel ?: -1,
                            loc.latitude,
                            loc.longitude,
                            uwbSupported,
                            viewModel.getUwbUUID(member.accountId),
                        )
                    } else {
                        null
                    }
                item
            }
        // Replaces the whole list, so when no member matches or the id array is empty, an empty
        // list is published.
        viewModel.membersLiveData.value = items
    }
}
