// UI state of the edit-profile screen (the code names it PINRecoveryState): the avatar and name loaded, saved, or an error.
package com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel

import com.motorola.spaces.core.model.ImageModel

sealed class PINRecoveryState {
    object Idle : PINRecoveryState()
    data class AvatarLoaded(val imageUrl: ImageModel) : PINRecoveryState()
    data class NameLoaded(val nameMember: String) : PINRecoveryState()
    /** [error] is true when the connection failed. */
    data class Error(val error: Boolean) : PINRecoveryState()
    object Updated : PINRecoveryState()
}
