/*
 * Backs the profile screen of one family member by turning repository flows into LiveData.
 * loadFamilyMember starts two coroutines in viewModelScope: one collects the member's account and
 * one collects their location. Each account goes through FamilyMemberCollector to updateInfo,
 * which adds a device model and an editing-privilege flag and then posts a FamilyMemberInfo.
 * removeFamilyMember uses the account already held in _familyMemberInfo, so it does nothing until
 * one has been delivered. Its outcome goes to removeSucceeded on success and to removeResult
 * otherwise.
 */
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import com.motorola.spaces.domain.model.AccountInfo
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.domain.usecase.HasEditingPrivileges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import member.FamilyMemberInfo
import com.motorola.repository.repository.LocationCoordinates
import repository.DeviceInfoRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.LocationRepository
import wb.SpacesUtils

class ProfileFamilyMemberNonManagedViewModel(
    internal val familyRepository: FamilyRepository,
    internal val locationRepository: LocationRepository,
    private val getDeviceForFamilyMember: GetDeviceForFamilyMemberUserCase,
    private val hasEditingPrivileges: HasEditingPrivileges,
    private val deviceRepository: DeviceInfoRepository
) : ViewModel() {

    //region Member properties
    internal val _familyMemberInfo = MutableLiveData<FamilyMemberInfo>()
    val familyMemberInfo: LiveData<FamilyMemberInfo>
        get() = _familyMemberInfo

    internal val _removeSucceeded = MutableLiveData<Boolean>()
    val removeSucceeded: LiveData<Boolean>
        get() = _removeSucceeded

    internal val _removeResult = MutableLiveData<PINRecoveryState>()
    val removeResult: LiveData<PINRecoveryState>
        get() = _removeResult
    //endregion

    //region Location
    internal val _memberLocation = MutableLiveData<LocationCoordinates?>()
    val memberLocation: LiveData<LocationCoordinates?>
        get() = _memberLocation
    //endregion

    /** Follows the member and their location; the work is in the LoadFamilyMember closures. */
    fun loadFamilyMember(familyMemberId: Long) {
        // Each call starts two new independent collections. They run until their flows complete or
        // viewModelScope is cancelled.
        viewModelScope.launch(block = ProfileFamilyMemberNonManagedViewModelLoadFamilyMemberClosure2x1(this, familyMemberId))
        viewModelScope.launch(block = ProfileFamilyMemberNonManagedViewModelLoadFamilyMemberClosure2x2(this, familyMemberId))
    }

    fun removeFamilyMember() {
        // The closure reports success only through removeSucceeded and failures only through
        // removeResult.
        viewModelScope.launch(block = ProfileFamilyMemberNonManagedViewModelRemoveFamilyMemberClosure(this))
    }

    class FamilyMemberCollector(
        private val viewModelCoroutineScope: CoroutineScope,
        private val viewModel: ProfileFamilyMemberNonManagedViewModel,
        private val familyMemberId: Long
    ) : FlowCollector<AccountInfo?> {
        override suspend fun emit(value: AccountInfo?) {
            val member = value
            if (member == null) {
                // After a successful unlink the flow can emit null for the removed member, so null
                // is logged as an error only while removeSucceeded is not true.
                if (viewModel.removeSucceeded.value != true) {
                    Log.e("SP.Spaces", "FamilyMember not found with familyMemberId=$familyMemberId")
                }
            } else {
                // updateInfo suspends this collector, so the next account emission waits until the
                // device and privilege lookups finish.
                viewModel.updateInfo(member)
            }
        }
    }

    internal suspend fun updateInfo(member: AccountInfo) {
        val deviceModel = getDeviceModel(member)
        // The device lookup and the privilege check run one after the other, not in parallel.
        val hasEditing = hasEditingPrivileges.invoke(member)

        // postValue allows the call from a background coroutine. Observers get the value once it
        // is dispatched to the main thread, and if several posts arrive quickly only the latest
        // may be delivered.
        _familyMemberInfo.postValue(
            FamilyMemberInfo(
                account = member,
                deviceModel = deviceModel,
                hasEditingPrivilege = hasEditing
            )
        )
    }

    suspend fun getDeviceModel(member: AccountInfo): String {
        // The same converted id is used for both the managed and the non-managed lookup.
        val memberId = member.memberId.toLong()

        // For managed members the device name comes from the use case, and for other members the
        // device model comes from the device repository. If either lookup finds nothing, the
        // result is an empty string.
        val deviceModel = if (SpacesUtils.isManaged(member)) {
            getDeviceForFamilyMember.getDeviceForMember(memberId)?.name ?: ""
        } else {
            deviceRepository.getDeviceInfo(memberId)?.deviceModel ?: ""
        }

        return deviceModel
    }

    class LocationEmitter(
        private val viewModel: ProfileFamilyMemberNonManagedViewModel
    ) : FlowCollector<LocationCoordinates?> {
        override suspend fun emit(value: LocationCoordinates?) {
            // A null location is posted as well, which replaces any earlier coordinates.
            viewModel._memberLocation.postValue(value)
        }
    }
}
