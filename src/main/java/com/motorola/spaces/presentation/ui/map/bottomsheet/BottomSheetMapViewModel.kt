/*
 * The family map's bottom sheet: the chosen members with their last positions, and the UWB session
 * that locates one of them (its controller id for the KPI log, and the entries it updates). No UWB
 * ranging runs in this build: the feature switch is off, so no member's entry offers it.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.repository.repository.ActivityContext
import com.motorola.repository.repository.LocationRepository
import com.motorola.repository.repository.UwbRepository
import kotlinx.coroutines.flow.MutableSharedFlow

class BottomSheetMapViewModel(
    val memberRepository: LocationRepository,
    val uwbRepository: UwbRepository,
    val activityContext: ActivityContext,
) : ViewModel() {
    val uwbFeature = UwbFeature(enabled = false)
    val uwbManager = UwbManager()
    val membersLiveData = MutableLiveData<List<ItemMapBottomSheet>>()
    val uwbConnectionState: LiveData<List<ItemMapBottomSheet>> get() = membersLiveData
    private var controllerId: String? = null

    /** The UWB address of the member's device; none is known without a UWB session. */
    fun getUwbUUID(accountId: Long): String? = null

    fun startConnection(item: ItemMapBottomSheet) {
        controllerId = item.uwbUUID
    }

    fun loadControllerId(): String? = controllerId

    fun stopConnection() {
        controllerId = null
    }

    class UwbFeature(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    /** The entries the ranging session updates. */
    class UwbManager {
        val updates = MutableSharedFlow<List<ItemMapBottomSheet>>()
    }
}
