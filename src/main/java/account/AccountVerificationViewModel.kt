// Activates a newly registered account with the one-time code sent to its e-mail or phone.
package account

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment
import errors.FieldError
import otp.TokenVerificationViewModel
import verification.VerificationType

/**
 * The code typed on the screen comes from TokenVerificationViewModel, along with the email, the
 * phone number and the verification type. The password has to be saved with savePassword before
 * activateAccount can succeed.
 */
class AccountVerificationViewModel(private val accountService: AccountService) : TokenVerificationViewModel() {

    val emailField = "email"
    val passwordField = "password"

    private var password: String? = null

    private val mutableEmailError = MutableLiveData<FieldError?>()
    val emailError: LiveData<FieldError?> = mutableEmailError

    private val mutablePasswordError = MutableLiveData<FieldError?>()
    val passwordError: LiveData<FieldError?> = mutablePasswordError

    private val mutableCooldown = MutableLiveData<Long>()
    /** Seconds until another code may be asked for; the code was sent as this screen opened. */
    val otpEmailAccountVerificationCooldown: LiveData<Long> = mutableCooldown

    /**
     * Starts as soon as the view model is created, ticking once a second. Integer division rounds
     * down, so 4,999 ms left shows as 4. onFinish posts 0 because the last tick may not reach it.
     */
    private val cooldownTimer = object : CountDownTimer(TokenVerificationFragment.MAX_WAITING_TIME_SECONDS * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            mutableCooldown.value = millisUntilFinished / 1000L
        }

        override fun onFinish() {
            mutableCooldown.value = 0L
        }
    }.start()

    fun savePassword(password: String) {
        this.password = password
    }

    fun setEmailHasError(error: FieldError) {
        mutableEmailError.value = error
    }

    fun setPasswordHasError(error: FieldError) {
        mutablePasswordError.value = error
    }

    /** Sends the typed code; a missing address, password or code is refused before any request. */
    suspend fun activateAccount(): ApiResult {
        // Phone verification sends only the phone number; every other verification type sends the
        // email.
        val byPhone = verificationType == VerificationType.PHONE_ACCOUNT_VERIFICATION
        // A blank email counts as missing.
        val email = email?.takeIf { it.isNotBlank() }
        val phoneNumber = phoneNumber()
        if (byPhone && phoneNumber == null) return ApiResult.MissingParameter("phone")
        if (!byPhone && email == null) return ApiResult.MissingParameter("email")
        // The password is only checked for being empty, so one made only of spaces passes. Checks
        // run in order (address, then password, then code), so only the first missing value is
        // reported.
        val password = password?.takeIf { it.isNotEmpty() } ?: return ApiResult.MissingParameter("password")
        if (code.isBlank()) return ApiResult.MissingParameter("token")
        // Only the chosen channel is sent; the other is null even when it is known.
        return accountService.activateAccount(
            email = if (byPhone) null else email,
            phoneNumber = if (byPhone) phoneNumber else null,
            password = password,
            code = code,
        )
    }

    /**
     * Stops the countdown so it no longer posts to the LiveData once the view model is cleared.
     */
    override fun onCleared() {
        cooldownTimer.cancel()
    }
}
