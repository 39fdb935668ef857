/*
 * Decides whether the current account may edit. It reads the stored profile details and grants
 * editing only when neither the given account nor the stored profile is blocked, and the profile
 * allows editing.
 */
package com.motorola.spaces.domain.usecase

import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.repository.FamilyRepository

class HasEditingPrivileges(private val repository: FamilyRepository) {
    suspend operator fun invoke(accountInfo: AccountInfo): Boolean {
        // Without stored profile details, there are no editing privileges.
        val profileDetails = repository.getProfileDetails() ?: return false
        // Account kinds other than ProfileDetails and Guest count as not blocked, so only the
        // stored profile decides for them.
        val isCurrentProfileBlocked = when (accountInfo) {
            is AccountInfo.ProfileDetails -> accountInfo.blocked
            is AccountInfo.Guest -> accountInfo.blocked
            else -> false
        }

        if (isCurrentProfileBlocked) {
            return false
        }

        if (profileDetails.blocked) {
            return false
        }
        return profileDetails.canEdit
    }
}
