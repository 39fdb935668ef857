// Errors of the manage-invite screen, each with the message ManageInviteFragment shows for it.
package com.motorola.spaces.presentation.ui.family.manageinvite.model

import androidx.annotation.StringRes
import com.motorola.spaces.R

enum class ManageInviteError(@StringRes val messageRes: Int) {
    FAMILY_MEMBER_NOT_FOUND(R.string.manage_invite_error_member_not_found),
    WAIT_TO_RESEND_INVITE(R.string.manage_invite_error_wait_to_resend),
    RESEND_INVITE_ERROR(R.string.manage_invite_error_resend),
    CANCEL_INVITE_ERROR(R.string.manage_invite_error_cancel),
    INTERNET_CONNECTION_ERROR(R.string.no_internet_connection_error),
    UNKNOWN_ERROR(R.string.error_generic),
}
