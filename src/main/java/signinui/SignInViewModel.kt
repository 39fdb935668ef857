// Own-account sign-in form: an e-mail or a phone number, and the password; signs in through the auth server's login.
package signinui

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AuthRepository
import kotlinx.coroutines.launch

/** What the form shows: which field is wrong, and whether Sign in may be pressed. */
data class SignInUiState(
    val emailValid: Boolean = true,
    val phoneNumberValid: Boolean = true,
    val signInEnabled: Boolean = false,
)

/** What a sign-in ends in. */
sealed class SignInUiEvent {
    object SignedIn : SignInUiEvent()
    object NoConnection : SignInUiEvent()
    object Failed : SignInUiEvent()
}

class SignInViewModel(private val authRepository: AuthRepository) : ViewModel() {

    private var email = ""
    private var phoneNumber = ""
    private var password = ""

    private val mutableUiState = MutableLiveData(SignInUiState())
    private val mutableUiEvents = MutableLiveData<SignInUiEvent>()

    @JvmField val uiState: LiveData<SignInUiState> = mutableUiState
    @JvmField val uiEvents: LiveData<SignInUiEvent> = mutableUiEvents

    fun setEmail(value: String) {
        email = value.trim()
        update()
    }

    fun setPhoneNumber(value: String) {
        phoneNumber = value.filter(Char::isDigit)
        update()
    }

    fun setPassword(value: String) {
        password = value
        update()
    }

    /** Signs in with the e-mail, else the phone number, as the user name. */
    fun signIn() {
        if (mutableUiState.value?.signInEnabled != true) return
        val userName = email.ifEmpty { phoneNumber }
        viewModelScope.launch {
            mutableUiEvents.value = when (authRepository.loginDevice(userName, password)) {
                is ApiResult.Success -> SignInUiEvent.SignedIn
                is ApiResult.NetworkError -> SignInUiEvent.NoConnection
                else -> SignInUiEvent.Failed
            }
        }
    }

    private fun update() {
        val emailValid = email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val phoneNumberValid = phoneNumber.isEmpty() || phoneNumber.length >= MIN_PHONE_DIGITS
        mutableUiState.value = SignInUiState(
            emailValid = emailValid,
            phoneNumberValid = phoneNumberValid,
            signInEnabled = emailValid && phoneNumberValid &&
                (email.isNotEmpty() || phoneNumber.isNotEmpty()) && password.isNotEmpty(),
        )
    }

    private companion object {
        const val MIN_PHONE_DIGITS = 4
    }
}
