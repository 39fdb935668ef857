// States of the send-invitation screen: the role chosen (or refused over the admin limit), whether
// it can be submitted, and how the invitation went.
package com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel

sealed class SendInvitationUiState {
    object AdminRoleSelected : SendInvitationUiState()
    object MemberRoleSelected : SendInvitationUiState()
    object MaxAdminsReached : SendInvitationUiState()
    object SubmitEnabled : SendInvitationUiState()
    object SubmitDisabled : SendInvitationUiState()
    object InviteSuccess : SendInvitationUiState()
    object NetworkError : SendInvitationUiState()
    data class ApiError(val message: String?) : SendInvitationUiState()
    object UnknownError : SendInvitationUiState()
}
