/*
 * Refreshes the admin's family profile name and avatar from the account's user info. invoke first
 * reads the owner profile to learn admin rights and the owner id. It stops for non-admins and,
 * unless forced, when the last update was within four hours. updateMember pulls user info from
 * AuthDataSource, encodes any avatar and pushes the update through FamilyRepository. On success it
 * rereads the profile, so the cached ownerId and isAdmin fields, shared across calls, stay
 * current.
 */
package com.motorola.repository.repository

import android.text.format.DateUtils
import android.util.Log
import com.motorola.repository.model.remote.LenovoIDUserInfoResult
import db.ImageEncoder
import com.motorola.spaces.domain.model.remote.ApiResult
import java.util.Calendar
import com.motorola.api.lenovoidauth.AuthDataSource
import p9.TimestampStore
import com.motorola.spaces.domain.repository.FamilyRepository
import wb.canAdmin
import yb.AdminUserDataUpdater

class AdminUserDataUpdateImpl(
    private val userInfoSource: AuthDataSource,
    private val avatarEncoder: ImageEncoder,
    private val profileRepository: FamilyRepository,
    private val timestampStore: TimestampStore,
) : AdminUserDataUpdater {

    private var ownerId: Long? = null
    /**
     * Re-entry guard: a call that arrives while another is still running returns at once.
     */
    private var updating = false
    /**
     * Starts false, so if no profile is found the update is skipped; a null value would not stop
     * it.
     */
    private var isAdmin: Boolean? = false

    override suspend fun invoke(force: Boolean) {
        if (updating) return
        updating = true
        try {

        getUserInformation()

        if (isAdmin == false) {
            updating = false
            return
        }

        if (!force && !checkIfUpdateRequired()) {
            updating = false
            return
        }

        updateMember()
        } finally {
            updating = false
        }
    }

    // The profile is refreshed at most every four hours unless forced.
    private suspend fun checkIfUpdateRequired(): Boolean {
        val currentTime = Calendar.getInstance().timeInMillis
        val lastUpdateTime = timestampStore.getLastUpdateTime()
        // Example: a last update 3 hours ago gives 10,800,000 ms, which is not above 14,400,000,
        // so no refresh happens.
        return currentTime - lastUpdateTime > DateUtils.HOUR_IN_MILLIS * 4
    }

    private suspend fun getUserInformation() {
        val profile = profileRepository.getProfileDetails()
        if (profile != null) {
            isAdmin = profile.canAdmin()
            ownerId = profile.id
        } else {
            Log.e("SP.Spaces", "Device owner not found")
        }
    }

    private suspend fun updateMember() {
        when (val userInfoResult = userInfoSource.getUserInfo()) {
            is LenovoIDUserInfoResult.Success -> {
                val userInfo = userInfoResult.userInfoResponse
                val name = userInfo.firstName
                val updateApiResult =
                    if (name != null && ownerId != null) {
                        val photo =
                            userInfo.avatar?.let { bytes -> avatarEncoder.encode(bytes) }
                        profileRepository.updateMemberProfile(ownerId!!, name, photo)
                    } else {
                        null
                    }

                when (updateApiResult) {
                    is ApiResult.Success -> {
                        timestampStore.setLastUpdateTime(Calendar.getInstance().timeInMillis)
                        // Reloads the profile so that ownerId and isAdmin reflect the updated
                        // member.
                        getUserInformation()
                    }
                    else -> {
                        Log.e("SP.Spaces", "Error updating profile $updateApiResult.")
                    }
                }
            }
            is LenovoIDUserInfoResult.Failure -> {
                Log.e("SP.Spaces", "LenovoID user info failure: ${userInfoResult.lenovoIDError}")
            }
        }
    }
}
