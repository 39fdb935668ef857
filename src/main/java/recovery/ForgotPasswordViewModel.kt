// Forgot password: the e-mail, or the phone number with its country code, a recovery code is sent to.
package recovery

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountService
import com.motorola.spaces.domain.model.remote.ApiResult

class ForgotPasswordViewModel(private val accountService: AccountService) : ViewModel() {

    var email: String = ""
        private set
    var countryCode: String = ""
        private set
    var phoneNumber: String = ""
        private set

    private val mutableEmailValid = MutableLiveData<Boolean>()
    val isEmailValid: LiveData<Boolean> = mutableEmailValid

    private val mutablePhoneValid = MutableLiveData<Boolean>(false)
    val isPhoneValid: LiveData<Boolean> = mutablePhoneValid

    fun setEmail(email: String) {
        this.email = email.trim()
        mutableEmailValid.value = Patterns.EMAIL_ADDRESS.matcher(this.email).matches()
    }

    fun setCountryCode(code: String) {
        countryCode = code.filter(Char::isDigit)
    }

    fun updateCountryCode(code: Int) {
        setCountryCode(code.toString())
        updatePhoneValidity()
    }

    fun setPhoneNumber(number: String) {
        phoneNumber = number.filter(Char::isDigit)
    }

    fun updatePhoneValidity() {
        mutablePhoneValid.value = isPhoneInputValid()
    }

    fun isPhoneInputValid(): Boolean = countryCode.isNotEmpty() && phoneNumber.length >= MIN_PHONE_DIGITS

    /** The phone number as the server and the code screen take it: country code then number. */
    fun fullPhoneNumber(): String = countryCode + phoneNumber

    /** Asks for a recovery code; an invalid address is refused before any request. */
    suspend fun requestRecovery(byEmail: Boolean): ApiResult =
        if (byEmail) {
            if (isEmailValid.value != true) ApiResult.MissingParameter("email")
            else accountService.requestPasswordRecovery(email, null)
        } else {
            if (!isPhoneInputValid()) ApiResult.MissingParameter("phone")
            else accountService.requestPasswordRecovery(null, fullPhoneNumber().toLong())
        }

    private companion object {
        const val MIN_PHONE_DIGITS = 4
    }
}
