/*
 * Loads the device owner's profile and settings into LiveData for the account screen and writes
 * changes back through the family repository. getUserInformation fills the LiveData and records
 * currentUserId. updateMemberIfPending sends that id, so it relies on a load having finished
 * first. When needsMemberUpdate is set, it copies the name and photo from lenovoIdClient to the
 * member record and then reloads. updateUserShareLocation compares the request with the cached
 * share-location value and updates the cache only after the server accepts the change.
 */
package com.motorola.spaces.presentation.ui.home.account.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import aa.LenovoIdResult
import com.motorola.spaces.core.usecase.UserUseCase
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.usecase.UpdateMemberAccountUseCase
import db.ImageEncoder
import com.motorola.spaces.domain.model.remote.ApiResult
import ig.ProfileUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import wb.filterSpaces
import x9.LenovoIdClient2
import xe.LocationShareManager

class RemoteAccountViewModel(
    private val remoteRepository: FamilyRepository,
    private val identityRepository: CloudServerRepository,
    private val sessionUseCase: UserUseCase,
    private val lenovoIdClient: LenovoIdClient2,
    private val locationSharing: LocationShareManager,
    private val updateMemberAccountUseCase: UpdateMemberAccountUseCase,
    private val imageEncoder: ImageEncoder
) : ViewModel() {
    private val shareLocation = MutableLiveData<Boolean>()
    private val locationHistoryEnabled = MutableLiveData<Boolean>()
    private val sharingEnabled = MutableLiveData<Boolean>()
    private val hasSpaces = MutableLiveData<Boolean>()
    private val profileLiveData = MutableLiveData<ProfileUiModel>()

    val shareLocationState: LiveData<Boolean> = shareLocation
    val hasSpacesState: LiveData<Boolean> = hasSpaces
    val locationHistoryState: LiveData<Boolean> = locationHistoryEnabled
    val sharingEnabledState: LiveData<Boolean> = sharingEnabled
    /**
     * Holds -1 until getUserInformation finds the device owner, so an update sent before then uses
     * -1 as the member id.
     */
    var currentUserId = -1L
    /**
     * updateMemberIfPending reads this flag and then clears it.
     */
    var needsMemberUpdate = false

    fun getUserInformation() {
        viewModelScope.launch {
            val userInfo = remoteRepository.getDeviceOwner()
            val user = remoteRepository.getAccount()
            val spaces = remoteRepository.getSpaces()
            // Holds true when filterSpaces leaves an empty list. It is set with value because
            // viewModelScope runs on the main thread, whereas the IO coroutines below must use
            // postValue.
            hasSpaces.value = spaces.filterSpaces().isEmpty()
            if (userInfo != null) {
                shareLocation.postValue(userInfo.shareLocation)
                locationHistoryEnabled.postValue(userInfo.locationHistoryEnabled)
                sharingEnabled.postValue(userInfo.sharingEnabled)
                profileLiveData.postValue(ProfileUiModel(userInfo.name, user.email, userInfo.imageModel))
                // The id is set only when the owner exists, so a failed lookup keeps the previous
                // id.
                currentUserId = userInfo.userId
            } else {
                Log.e("SP.Spaces", "Device owner not found")
            }
        }
    }

    fun updateMemberIfPending() {
        if (!needsMemberUpdate) return
        // This uses its own IO scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel the update.
        CoroutineScope(Dispatchers.IO).launch {
            when (val lenovoIdResult = lenovoIdClient.getUserInfo()) {
                is LenovoIdResult.LenovoIdSuccess -> {
                    val name = lenovoIdResult.userInfo.name
                    // nameChanged is null when the identity service returns no name, and in that
                    // case no update is sent.
                    val nameChanged = name?.let {
                        val avatar = lenovoIdResult.userInfo.photo?.let { imageEncoder.encode(firstBitmap = it) }
                        updateMemberAccountUseCase.updateProfile(currentUserId, name, avatar)
                    }

                    // Only a confirmed update reloads the profile; a null or false result is
                    // logged instead.
                    if (nameChanged == true) {
                        getUserInformation()
                    } else {
                        Log.e("SP.Spaces", "Error updating profile name: $name")
                    }
                }

                is LenovoIdResult.LenovoIdFailure -> {
                    Log.e("SP.Spaces", "LenovoID user info failure: ${lenovoIdResult.error}")
                }
            }
        }
        // The flag is cleared as soon as the work is launched, without waiting for the result, so
        // a later call does not retry a failed update.
        needsMemberUpdate = false
    }

    fun updateUserShareLocation(shouldShareLocation: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // This reads the cached LiveData value from the IO thread. For example, a request of
            // true against a cached true returns at once, while true against an unset (null) cache
            // goes on to send the request.
            if (shouldShareLocation == shareLocation.value) return@launch
            // Only the share-location setting is passed; the other settings keep their defaults
            when (val result = remoteRepository.updateUser(shareLocation = shouldShareLocation)) {
                is ApiResult.Success -> {
                    // postValue is required here because this coroutine runs off the main thread.
                    shareLocation.postValue(shouldShareLocation)
                }

                else -> {
                    Log.e("SP.Spaces", "updateUserShareLocation, error: result=$result")
                    sessionUseCase.execute()
                }
            }
        }
    }
}
