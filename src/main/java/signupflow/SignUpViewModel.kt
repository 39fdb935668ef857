// Sign-up form: first name, e-mail or phone, and a password kept to the six rules; each field's validity is observable.
package signupflow

import account.AccountService
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpValidator

class SignUpViewModel(private val accountService: AccountService) : ViewModel() {

    var firstName = ""
        private set
    var email = ""
        private set
    var phoneNumber = ""
        private set
    var password = ""
        private set
    var confirmPassword = ""
        private set

    private val mutableFirstName = MutableLiveData<Boolean>()
    private val mutableEmail = MutableLiveData<Boolean>()
    private val mutablePhone = MutableLiveData<Boolean>()
    private val mutablePassword = MutableLiveData<Boolean>()
    private val mutableConfirm = MutableLiveData<Boolean>()

    @JvmField val firstNameState: LiveData<Boolean> = mutableFirstName
    @JvmField val emailState: LiveData<Boolean> = mutableEmail
    @JvmField val phoneNumberState: LiveData<Boolean> = mutablePhone
    @JvmField val passwordState: LiveData<Boolean> = mutablePassword
    @JvmField val confirmPasswordState: LiveData<Boolean> = mutableConfirm

    fun setFirstName(value: String) {
        firstName = value.trim()
        mutableFirstName.value = firstName.isNotEmpty()
    }

    /** An empty e-mail is allowed while a phone number is given. */
    fun setEmail(value: String) {
        email = value.trim()
        mutableEmail.value = email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun setPhoneNumber(value: String) {
        phoneNumber = value.filter(Char::isDigit)
        mutablePhone.value = phoneNumber.isEmpty() || phoneNumber.length >= MIN_PHONE_DIGITS
    }

    fun setPassword(value: String) {
        password = value
        mutablePassword.value = SignUpValidator.broken(password, password).isEmpty()
        if (confirmPassword.isNotEmpty()) setConfirmPassword(confirmPassword)
    }

    fun setConfirmPassword(value: String) {
        confirmPassword = value
        mutableConfirm.value = SignUpValidator.PASSWORDS_MATCH.isValid(password, confirmPassword)
    }

    /** Whether every field holds what the server takes: a name, an e-mail or a phone, and a password keeping the rules. */
    fun isFormValid(): Boolean =
        firstName.isNotEmpty() &&
            (email.isNotEmpty() || phoneNumber.isNotEmpty()) &&
            mutableEmail.value != false && mutablePhone.value != false &&
            SignUpValidator.broken(password, confirmPassword).isEmpty()

    /** Registers the account; an incomplete form is refused before any request. */
    suspend fun signUp(): ApiResult {
        if (!isFormValid()) return ApiResult.MissingParameter(if (firstName.isEmpty()) "name" else "email")
        return accountService.signUp(
            name = firstName,
            email = email.ifEmpty { null },
            phoneNumber = phoneNumber.ifEmpty { null }?.toLong(),
            password = password,
        )
    }

    private companion object {
        const val MIN_PHONE_DIGITS = 4
    }
}
