/*
 * Holds the state for the managed-member profile screen and builds it from several repositories
 * and use cases. loadFamilyMember starts two collectors. One turns each non-null family member
 * emission into a FamilyMemberState by fetching device, age rating, blocked-app count, block and
 * notify flags, Play Store mode and screen time, and posts it to familyMember. The other forwards
 * the member's location to settings. Failures reach event and deletions reach success, written
 * both here and by the extension functions in this package.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.app.ManagerAppsPlayStoreMode
import com.motorola.spaces.domain.usecase.GetAppsRestrictionModeUseCase
import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.domain.usecase.GetFeaturesSupport3
import com.motorola.spaces.domain.usecase.HasEditingPrivileges
import com.motorola.spaces.domain.usecase.remote.GetAmountOfBlockedApps
import com.motorola.spaces.domain.usecase.remote.GetDeviceAgeRating
import com.motorola.spaces.domain.usecase.remote.GetManagedScreenTime
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.repository.repository.LocationCoordinates
import kotlinx.coroutines.launch
import pb.Repository
import rb.DeviceInfoRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.LocationRepository
import tf.FamilyMemberState

/**
 * familyHubRepository, mutableEvent, mutableSuccess, logError and loadFamilyMember are public
 * because the extension functions in this package call them.
 */
class ProfileFamilyMemberManagedViewModel(
    val familyHubRepository: FamilyRepository,
    val locationRepository: LocationRepository,
    val getDeviceForFamilyMemberUseCase: GetDeviceForFamilyMemberUserCase,
    val hasEditingPrivileges: HasEditingPrivileges,
    val policyRepository: DeviceInfoRepository,
    val getManagedScreenTime: GetManagedScreenTime,
    val getAmountOfBlockedApps: GetAmountOfBlockedApps,
    val getDeviceAgeRating: GetDeviceAgeRating,
    val getAppsRestrictionModeUseCase: GetAppsRestrictionModeUseCase,
    val getFeaturesSupport: GetFeaturesSupport3
) : ViewModel() {

    /**
     * Each mutable holder is exposed a second time as the same object, still typed
     * MutableLiveData, so holders of either name can also write values.
     */
    val mutableFamilyMember = MutableLiveData<FamilyMemberState>()
    val familyMember: MutableLiveData<FamilyMemberState> = mutableFamilyMember
    val mutableEvent = MutableLiveData<PlayStoreState>()
    val event: MutableLiveData<PlayStoreState> = mutableEvent
    val mutableSuccess = MutableLiveData<Boolean>()
    val success: MutableLiveData<Boolean> = mutableSuccess
    val mutableSettings = MutableLiveData<LocationCoordinates>()
    val settings: MutableLiveData<LocationCoordinates> = mutableSettings
    /**
     * It is passed to the age-rating, blocked-app and screen-time use cases. It must be assigned
     * before a member with a userId is emitted, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: Repository

    /**
     * Besides logging under the SP.Spaces tag, it always posts PlayStoreState.Error, so each
     * logged failure also reaches event observers.
     */
    fun logError(
        message: String
    ) { Log.e("SP.Spaces", message)
        mutableEvent.postValue(
            PlayStoreState.Error
        )
    }

    @Suppress("ComplexCondition")
    fun loadFamilyMember(childId: Long) {
        // Collectors launched by earlier calls are not cancelled here. They stay active until
        // viewModelScope is cleared.
        viewModelScope.launch {
            familyHubRepository.getFamilyMemberFlow(childId).collect { familyMember ->
                if (familyMember != null) {
                    // Each emission gets its own child coroutine, so slow lookups don't hold up
                    // collection. With rapid emissions these jobs can finish in any order, and the
                    // last one to post wins.
                    launch {
                        // When userId is null, nothing keyed by user is fetched. The defaults are
                        // a null device, age rating 1, 0 blocked apps, a null mode and null screen
                        // time.
                        val deviceResponse = if (familyMember.userId != null) {
                            getDeviceForFamilyMemberUseCase(familyMember.userId)
                        } else {
                            null
                        }
                        val ageRating = if (familyMember.userId != null) {
                            getDeviceAgeRating(repository, familyMember.userId)
                        } else {
                            1
                        }
                        val amountOfBlockedApps = if (familyMember.userId != null) {
                            getAmountOfBlockedApps(
                                repository,
                                familyMember.userId,
                                true
                            )
                        } else {
                            0
                        }
                        // This one is keyed by childId and the next by the signed-in account, so
                        // both run even when userId is null.
                        val automaticBlockStatus = getAutomaticBlockStatus(childId)
                        val notifyNewAppsStatus = getNotifyNewAppsStatus()
                        val playStoreMode = if (familyMember.userId != null) {
                            getAppsRestrictionModeUseCase(familyMember.userId)
                        } else {
                            null
                        }
                        val screenTime = if (familyMember.userId != null) {
                            getManagedScreenTime(
                                repository,
                                familyMember.userId
                            )
                        } else {
                            null
                        }
                        // A null locationEnabled counts as on, and spaceId is always null from
                        // this path.
                        updateInfo(
                            familyMember,
                            deviceId = deviceResponse?.spaceOwnerUserId,
                            deviceName = deviceResponse?.name,
                            ageRating = ageRating,
                            blockedApp = amountOfBlockedApps,
                            automaticBlockStatus = automaticBlockStatus,
                            notifyNewAppsStatus = notifyNewAppsStatus,
                            locationServicesOn = familyMember.locationEnabled ?: true,
                            spaceId = null,
                            playStoreMode = playStoreMode,
                            managedScreenTime = screenTime
                        )
                    }
                }
            }
        }
        // Every location emission is posted to settings unchanged.
        viewModelScope.launch {
            locationRepository.getMemberLocationFlow(childId).collect { familyMemberLocation ->
                mutableSettings.postValue(familyMemberLocation)
            }
        }
    }

    /**
     * Returns true unless the call yields Success. On Success the response is cast to
     * AutomaticBlockStatus, which throws ClassCastException if another response type arrives.
     */
    internal suspend fun getAutomaticBlockStatus(familyMemberId: Long): Boolean {
        var returnValue = true
        val apiResultResponse = familyHubRepository.getAutomaticBlockStatus(familyMemberId)
        if (apiResultResponse is ApiResult.Success) {
            returnValue =
                (apiResultResponse.response as APIResponse.AutomaticBlockStatus).value
        }

        return returnValue
    }

    /**
     * Uses the signed-in account rather than the child. It returns true when there is no account
     * or the call does not yield Success.
     */
    internal suspend fun getNotifyNewAppsStatus(): Boolean {
        var returnValue = true
        val userInfo = familyHubRepository.getAccountInfo()
        var apiResultResponse : ApiResult? = null
        if (userInfo != null) {
            apiResultResponse = familyHubRepository.getNotifyNewAppsStatus(userInfo.id)
        }
        if (apiResultResponse is ApiResult.Success) {
            returnValue =
                (apiResultResponse.response as APIResponse.NotifyNewAppsStatus).value
        }

        return returnValue
    }

    /**
     * Adds the editing-privilege check for the account to the fetched values. It uses postValue
     * because it runs in a coroutine, and observers receive the state on the main thread.
     */
    private suspend fun updateInfo(
        result: AccountInfo,
        deviceId : Long?,
        deviceName: String?,
        ageRating: Int?,
        blockedApp: Int?,
        automaticBlockStatus: Boolean,
        notifyNewAppsStatus: Boolean,
        locationServicesOn: Boolean,
        spaceId: String?,
        playStoreMode: ManagerAppsPlayStoreMode?,
        managedScreenTime: Int?,
    ) {
        val hasEditingPrivileges =
            hasEditingPrivileges(result)

        val familyMemberState = FamilyMemberState(
            accountInfo = result,
            deviceId = deviceId,
            deviceName = deviceName,
            ageRating = ageRating,
            blockedApps = blockedApp,
            hasEditingPrivileges = hasEditingPrivileges,
            automaticBlockStatus = automaticBlockStatus,
            notifyNewAppsStatus = notifyNewAppsStatus,
            locationServicesOn = locationServicesOn,
            spaceId = spaceId,
            appsPlayStoreRestricted = playStoreMode,
            managedScreenTime = managedScreenTime
        )
        mutableFamilyMember.postValue(familyMemberState)
    }

}
