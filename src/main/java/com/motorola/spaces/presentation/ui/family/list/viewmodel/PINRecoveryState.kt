// What the family member list shows: nobody yet, or the signed-in member and the members they see.
package com.motorola.spaces.presentation.ui.family.list.viewmodel

import com.motorola.spaces.domain.model.AccountInfo

sealed class PINRecoveryState {
    object Empty : PINRecoveryState()
    data class Loaded(val currentMember: AccountInfo.ProfileDetails, val family: List<AccountInfo>) : PINRecoveryState()
}
