/*
 * Backs the invite-a-member screen. The user picks a role from members, which decides whether
 * submit is enabled. invite then sends the name, email, device locale, a role flag and an optional
 * encoded photo to the family repository. Results reach the UI through uiState. changeSelectedRole
 * runs in viewModelScope and sets values directly, while invite runs on Dispatchers.Default and
 * posts its result. members must be filled before any role is selected.
 */
package com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.usecase.remote.IsMaxAdminsReached
import com.motorola.spaces.domain.repository.AppsLimitRepository
import db.ImageEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import member.MemberRole
import provision.ProvisionHelper
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import timer.CooldownTimer

/**
 * ViewModel for Send Invitation screen.
 *
 * @property invitationRepository Repository for members.
 */
class SendInvitationViewModel(
    private val invitationRepository: FamilyRepository,
    private val memberProvider: ProvisionHelper,
    private val isMaxAdminsReached: IsMaxAdminsReached,
    private val memberRepository: CloudServerRepository,
    private val imageProcessor: AppsLimitRepository,
    private val imageEncoder: ImageEncoder,
) : ViewModel() {
    /**
     * Indexed by the spinner position in changeSelectedRole. A position outside this list throws
     * IndexOutOfBoundsException inside the launched coroutine.
     */
    var members: List<MemberRole> = emptyList()

    /**
     * Selected member (or member role used internally). Null when is an invalid option.
     */
    private var selectedMember: MemberRole? = null

    /**
     * Private writable backing for uiState, so only this class can change the screen state.
     */
    private val mutableUiState = MutableLiveData<SendInvitationUiState>()

    /**
     * State of the screen.
     */
    val uiState: LiveData<SendInvitationUiState> = mutableUiState

    /**
     * This class only reads errorMessage, when it decides the submit state.
     */
    private val mutableErrorMessage = MutableLiveData<String>()

    /**
     * Current error message.
     */
    val errorMessage: LiveData<String> = mutableErrorMessage

    /**
     * Change the role of a member
     *
     * @param position of the selected role.
     */
    fun changeSelectedRole(position: Int) {
        // Launching in viewModelScope, which runs on the main thread, lets isMaxAdminsReached be
        // called from a coroutine and lets LiveData.value be set directly.
        viewModelScope.launch {
            when (members[position]) {
                is MemberRole.Admin -> {
                    // Picking Admin once the limit is reached clears any earlier selection, so
                    // submit becomes disabled rather than keeping the old role.
                    selectedMember =
                        if (isMaxAdminsReached()) {
                            // Observers receive this role state first and then, from
                            // updateSubmitState, the submit state.
                            mutableUiState.value = SendInvitationUiState.MaxAdminsReached
                            null
                        } else {
                            mutableUiState.value = SendInvitationUiState.AdminRoleSelected
                            members[position]
                        }
                }

                is MemberRole.Member -> {
                    mutableUiState.value = SendInvitationUiState.MemberRoleSelected
                    selectedMember = members[position]
                }

                else -> {
                    // do nothing
                }
            }

            // This runs in every branch. A role that is neither Admin nor Member leaves
            // selectedMember unchanged but still refreshes the submit state.
            updateSubmitState()
        }
    }

    /**
     * Update the submit button state.
     */
    private fun updateSubmitState() {
        // Submit is enabled only when a role is selected and CooldownTimer.isValidInput accepts
        // the current error message, which may be null.
        mutableUiState.value =
            if (selectedMember != null && CooldownTimer.isValidInput(errorMessage.value)) {
                SendInvitationUiState.SubmitEnabled
            } else {
                SendInvitationUiState.SubmitDisabled
            }
    }

    /**
     * Send an invitation to the given email address.
     *
     * @param firstName of the invited member.
     * @param email to be invited.
     * @param bitmap of the image selected by the user; recycled once encoded.
     */
    fun invite(
        firstName: String,
        email: String,
        bitmap: Bitmap?,
    ) {
        // Image processing and the network call run off the main thread on Default, which is why
        // the result is posted and not set.
        viewModelScope.launch(Dispatchers.Default) {
            val base64Image =
                if (bitmap != null) {
                    // The bitmap is processed first and then encoded into the string sent as the
                    // image.
                    val processed = imageProcessor.process(bitmap)
                    imageEncoder.encode(processed)
                } else {
                    null
                }
            // The caller's bitmap is recycled even when encoding yields nothing, so the caller
            // must not use it after invite.
            bitmap?.recycle()

            // The role flag is true only for Member. A null selection or an Admin selection both
            // send false.
            val apiResult =
                invitationRepository.inviteMember(
                    firstName,
                    email,
                    Locale.getDefault().toLanguageTag(),
                    selectedMember is MemberRole.Member,
                    base64Image,
                )

            val uiState =
                when (apiResult) {
                    is ApiResult.Success -> SendInvitationUiState.InviteSuccess
                    is ApiResult.ApiResultNetworkError -> SendInvitationUiState.NetworkError
                    is ApiResult.ApiResultError -> SendInvitationUiState.ApiError(apiResult.message)
                    else -> SendInvitationUiState.UnknownError
                }
            // postValue is required because this coroutine runs on a background thread, where
            // setting value directly would throw.
            mutableUiState.postValue(uiState)
        }
    }
}
