// Checks the password-recovery code sent to the user's e-mail or phone; a code asked for too soon starts a cooldown.
package oi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import account.AccountService
import com.motorola.spaces.domain.model.remote.ApiResult
import ma.CooldownError
import otp.TokenVerificationViewModel
import verification.VerificationType

class PasswordRecoveryViewModel(private val accountService: AccountService) : TokenVerificationViewModel() {

    private val mutableCooldown = MutableLiveData<Long>()
    /** Seconds the server asks to wait before another code. */
    val cooldown: LiveData<Long> = mutableCooldown

    private val mutableWaitingPeriod = MutableLiveData<Long>()
    val waitingPeriod: LiveData<Long> = mutableWaitingPeriod

    fun setErrorCooldownTimer(error: CooldownError, extra: Any?) {
        mutableCooldown.value = error.seconds
    }

    fun setErrorCooldownTimerWaitingPeriod(error: CooldownError, extra: Any?) {
        mutableWaitingPeriod.value = error.seconds
    }

    /** Sends the typed code; success carries the token that lets the password be changed. */
    suspend fun resetPassword(): ApiResult {
        val byPhone = verificationType == VerificationType.PHONE_ACCOUNT_VERIFICATION
        val email = email?.takeIf { it.isNotBlank() }
        val phoneNumber = phoneNumber()
        if (byPhone && phoneNumber == null) return ApiResult.MissingParameter("phone")
        if (!byPhone && email == null) return ApiResult.MissingParameter("email")
        if (code.isBlank()) return ApiResult.MissingParameter("token")
        return accountService.verifyPasswordRecoveryToken(
            email = if (byPhone) null else email,
            phoneNumber = if (byPhone) phoneNumber else null,
            code = code,
        )
    }
}
