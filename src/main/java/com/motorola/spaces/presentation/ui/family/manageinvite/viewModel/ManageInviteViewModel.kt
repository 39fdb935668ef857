/*
 * Drives the screen for one invited member. loadFamilyMemberInfo fetches that member's AccountInfo
 * on IO and publishes it. resendInvite and cancelInvite then work on that cached member through
 * withFamilyMember, so they report FAMILY_MEMBER_NOT_FOUND if the load has not landed yet or has
 * failed. Results reach the UI only as LiveData posted from background coroutines: a loading flag,
 * a success flag for each action and a ManageInviteError. postInviteError maps failed API results
 * to errors, and lastResendTime limits resends to one a minute.
 */
package com.motorola.spaces.presentation.ui.family.manageinvite.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError.CANCEL_INVITE_ERROR
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError.FAMILY_MEMBER_NOT_FOUND
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError.INTERNET_CONNECTION_ERROR
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError.RESEND_INVITE_ERROR
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError.UNKNOWN_ERROR
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError.WAIT_TO_RESEND_INVITE
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import java.util.Locale

internal class ManageInviteViewModel(
    private val repository: FamilyRepository
) : ViewModel() {

    private val _familyMemberState = MutableLiveData<AccountInfo>()
    val familyMember: LiveData<AccountInfo>
        get() = _familyMemberState

    private val _loadingFlag = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = _loadingFlag

    private val _inviteResent = MutableLiveData<Boolean>(false)
    val inviteResentState: LiveData<Boolean>
        get() = _inviteResent

    private val _inviteCancelled = MutableLiveData<Boolean>(false)
    val inviteCancelledState: LiveData<Boolean>
        get() = _inviteCancelled

    private val _errorState = MutableLiveData<ManageInviteError>()
    val error: LiveData<ManageInviteError>
        get() = _errorState

    /**
     * -1 means no resend has succeeded yet; the range -1..59999 can never contain the current
     * epoch time, so the first resend always passes the check.
     */
    private var lastResendTime = -1L

    // The names ManageInviteFragment reads: progress, where to go once an invitation is resent
    // (back) or cancelled (on to add the member's device), and the error it clears once shown.
    val showProgress: LiveData<Boolean> get() = _loadingFlag
    /**
     * Typed as MutableLiveData, so callers can write the same loading flag that loading and
     * showProgress expose.
     */
    val isLoading: MutableLiveData<Boolean> get() = _loadingFlag
    val shouldNavigateBack: LiveData<Boolean> get() = _inviteResent
    val navigateToNewMember: LiveData<Boolean> get() = _inviteCancelled
    val errorState: MutableLiveData<ManageInviteError> get() = _errorState

    fun loadFamilyMember(id: Long) = loadFamilyMemberInfo(id)

    /**
     * Reads only the last value already applied. A postValue from loadFamilyMemberInfo takes
     * effect later on the main thread, so a call made right after loading can still see null.
     */
    private fun withFamilyMember(block: (AccountInfo) -> Unit) {
        val familyMember = _familyMemberState.value
        if (familyMember != null) {
            block(familyMember)
        } else {
            Log.e("SP.Spaces", "Not found FamilyMember")
            _errorState.postValue(FAMILY_MEMBER_NOT_FOUND)
        }
    }

    fun loadFamilyMemberInfo(id: Long) {
        viewModelScope.launch(IO) {
            _loadingFlag.postValue(true)
            // A null member is reported as FAMILY_MEMBER_NOT_FOUND. The loading flag is still
            // reset below in both cases.
            repository.getFamilyMember(id)?.let {
                _familyMemberState.postValue(it)
            } ?: run {
                Log.e("SP.Spaces", "Not found FamilyMember with id = $id")
                _errorState.postValue(FAMILY_MEMBER_NOT_FOUND)
            }
            _loadingFlag.postValue(false)
        }
    }

    private fun postInviteError(result: ApiResult, defaultError: ManageInviteError) {
        // For example, AuthServerError with code 429 gives WAIT_TO_RESEND_INVITE, code 500 gives
        // defaultError, InternalError gives INTERNET_CONNECTION_ERROR, and any other result gives
        // UNKNOWN_ERROR.
        val inviteError = when (result) {
            is ApiResult.AuthServerError -> {
                // HTTP 429: too many requests
                if (result.code == 429) {
                    WAIT_TO_RESEND_INVITE
                } else {
                    defaultError
                }
            }
            is ApiResult.InternalError -> {
                INTERNET_CONNECTION_ERROR
            }
            else -> {
                UNKNOWN_ERROR
            }
        }
        _errorState.postValue(inviteError)
    }

    fun resendInvite() {
        // Only one resend is allowed per minute
        if (System.currentTimeMillis() in lastResendTime..lastResendTime + 60000L) {
            _errorState.postValue(WAIT_TO_RESEND_INVITE)
        } else {
            _loadingFlag.postValue(true)
            withFamilyMember { familyMember ->
                viewModelScope.launch(IO) {
                    // Sends the member's id and email plus the device's default locale as a
                    // language tag.
                    when (val result = repository.resendInvite(familyMember.memberId, familyMember.email, Locale.getDefault().toLanguageTag())) {
                        is ApiResult.InviteSuccess -> {
                            _inviteResent.postValue(true)
                            // The time is recorded only after a success, so failed attempts do not
                            // start the one-minute wait.
                            lastResendTime = System.currentTimeMillis()
                        }
                        else -> {
                            postInviteError(result, RESEND_INVITE_ERROR)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike resendInvite, this has no time limit; it identifies the invitation by inviteId rather
     * than memberId.
     */
    fun cancelInvite() {
        _loadingFlag.postValue(true)
        withFamilyMember { familyMember ->
            viewModelScope.launch(IO) {
                when (val result = repository.cancelInvite(familyMember.inviteId)) {
                    is ApiResult.InviteSuccess -> {
                        // Setting this flag is what lets the screen move on to adding the member's
                        // device.
                        _inviteCancelled.postValue(true)
                    }
                    else -> {
                        postInviteError(result, CANCEL_INVITE_ERROR)
                    }
                }
            }
        }
    }
}
