/*
 * Puts the members' positions that the location repository emits on the family map's items,
 * then posts the map again.
 */
package collector

import com.motorola.repository.repository.MemberEntry
import com.motorola.spaces.presentation.ui.map.viewmodel.FamilyMapViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewModelFlowCollector(private val viewModel: FamilyMapViewModel) : FlowCollector<List<MemberEntry>> {
    override suspend fun emit(value: List<MemberEntry>) {
        value.forEach { entry ->
            val item = viewModel.mapItems[entry.memberId] ?: return@forEach
            val location = entry.location ?: return@forEach
            item.latitude = location.latitude
            item.longitude = location.longitude
            item.time = location.timestamp
            item.batteryLevel = location.batteryLevel ?: item.batteryLevel
            // The hour card shows the time and battery, so it is drawn again.
            item.hourCardBitmap?.recycle()
            item.hourCardBitmap = null
        }
        viewModel.locationsLoaded = true
        viewModel.isReady = true
        viewModel.postMapInfo()
    }
}
