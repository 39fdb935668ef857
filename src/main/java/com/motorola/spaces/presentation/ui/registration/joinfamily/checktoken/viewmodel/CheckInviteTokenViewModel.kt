/*
 * Checks an invite token for the join-family flow and publishes each outcome through LiveData.
 * checkCredentials verifies the validator's email with enteredToken on the IO dispatcher. An admin
 * invite yields an InvitedFamilyMemberModel. A non-admin invite fetches the invited member and
 * then subscribes synchronously, reporting success on subscribeSuccess. Every failure along the
 * way becomes a CheckTokenResult on result, and enteredToken must be set before checkCredentials
 * runs.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.checktoken.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.usecase.remote.authentication.SubscribeController
import com.motorola.spaces.presentation.ui.registration.joinfamily.checktoken.model.InvitedFamilyMemberModel
import com.motorola.spaces.presentation.usecase.EmailValidator
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.ApiResult.ApiResultError
import com.motorola.spaces.domain.model.remote.ApiResult.ApiResultNetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.SubscribeError
import ma.TokenConfirmError
import pi.CheckTokenResult
import com.motorola.spaces.domain.repository.AuthRepository

class CheckInviteTokenViewModel(
    private val repository: AuthRepository,
    private val subscribeUseCase: SubscribeController,
    private val emailValidator: EmailValidator,
) : ViewModel() {

    private val _emailStatus = MutableLiveData<EmailValidator.EmailStatus>()
    val emailStatus: MutableLiveData<EmailValidator.EmailStatus> = _emailStatus

    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: MutableLiveData<Boolean> = _submitEnabled

    private val _invitedMember = MutableLiveData<InvitedFamilyMemberModel>()
    val invitedMember = _invitedMember

    private val _subscribeSuccess = MutableLiveData<Boolean>()
    val subscribeSuccess = _subscribeSuccess

    private val _result = MutableLiveData<CheckTokenResult>()
    val result: MutableLiveData<CheckTokenResult> = _result

    var isInProgress: Boolean = false

    /**
     * Sent by both the credentials check and the invited-member lookup; updateSubmitEnabled
     * requires exactly 6 characters.
     */
    var enteredToken: String = ""

    fun checkCredentials() {
        // Work runs on the IO dispatcher, which is why every update below uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val email = emailValidator.email
            val result = repository.verifyCredentials(email, enteredToken)
            // Anything that is neither success nor an API error becomes NetworkError when it
            // equals ApiResultNetworkError, and Error otherwise.
            when (result) {
                is ApiResult.Success -> handleSuccess(result)
                is ApiResultError -> handleError(result)
                else -> postResult(
                    if (result == ApiResultNetworkError) CheckTokenResult.NetworkError else CheckTokenResult.Error
                )
            }
        }
    }

    private fun handleError(result: ApiResultError) {
        // Only the first error is inspected: InvalidToken maps to CheckTokenResult.InvalidToken,
        // while another TokenConfirmError, a different error type or an empty list posts Error.
        val tokenConfirmError = result.errors.firstOrNull() as? TokenConfirmError
        if (tokenConfirmError != null) {
            when (tokenConfirmError) {
                is TokenConfirmError.InvalidToken -> {
                    postResult(CheckTokenResult.InvalidToken)
                }

                else -> {
                    postResult(CheckTokenResult.Error)
                }
            }
        } else {
            postResult(CheckTokenResult.Error)
        }
    }

    private suspend fun handleSuccess(result: ApiResult.Success) {
        // A response that is not a CheckInviteToken posts Error instead of throwing.
        val successResult = result.response as? ApiResponse.CheckInviteToken
        if (successResult != null) {
            // Admin invites post the model built from the response names and image plus the
            // validator's email, then stop without subscribing.
            if (successResult.isAdmin) {
                val firstName = successResult.firstName
                val lastName = successResult.lastName
                val email = emailValidator.email
                val invitedFamilyMemberModel = InvitedFamilyMemberModel(
                    firstName, lastName, email, successResult.image, true
                )
                _invitedMember.postValue(invitedFamilyMemberModel)
            } else {
                handleOnInvitedNoAdminMember()
            }
        } else {
            postResult(CheckTokenResult.Error)
        }
    }

    private suspend fun handleOnInvitedNoAdminMember() {
        val email = emailValidator.email
        // A second request with the same email and token; only an InvitedMember response moves on
        // to subscribing, and its contents are not read.
        when (val result = repository.getInvitedMember(email, enteredToken)) {
            is ApiResult.Success -> {
                when (result.response) {
                    is ApiResponse.InvitedMember -> {
                        subscribeController()
                    }

                    else -> {
                        postResult(CheckTokenResult.Error)
                    }
                }
            }

            is ApiResultError -> handleError(result)
            is ApiResultNetworkError -> postResult(CheckTokenResult.NetworkError)
            else -> postResult(CheckTokenResult.Error)
        }
    }

    fun updateSubmitEnabled() {
        // For example, a 5- or 7-character token disables submit even after the validator has
        // started.
        val result: Boolean = emailValidator.started && enteredToken.length == 6
        _submitEnabled.postValue(result)
    }

    fun postResult(value: CheckTokenResult) {
        _result.postValue(value)
    }

    private suspend fun subscribeController() {
        // On success only subscribeSuccess is updated; nothing is posted on result.
        when (val result = subscribeUseCase(sync = true)) {
            is ApiResult.Success -> {
                _subscribeSuccess.postValue(true)
            }

            is ApiResultNetworkError -> {
                postResult(CheckTokenResult.NetworkError)
            }

            is ApiResultError -> {
                // InvalidCredentials or ProfileSuspended anywhere in the error list is reported as
                // InvalidToken; any other errors, including an empty list, are reported as Error.
                val suspensionErrors = result.errors.toMutableList()

                val invalidCredentialsError = suspensionErrors.contains(SubscribeError.InvalidCredentials)
                val profileSuspendedError = suspensionErrors.contains(SubscribeError.ProfileSuspended)

                if (invalidCredentialsError || profileSuspendedError) {
                    postResult(CheckTokenResult.InvalidToken)
                } else {
                    postResult(CheckTokenResult.Error)
                }
            }

            else -> {
                // Results outside the handled kinds are logged with their string form before Error
                // is posted.
                Log.e(
                    "SP.Spaces",
                    "handleApiResult, unexpected error. Result=${result}"
                )
                postResult(CheckTokenResult.Error)
            }
        }
    }
}
