// The new password of a password reset: kept with the change token, checked against the sign-up password rules.
package recovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpValidator

class ResetPasswordViewModel : ViewModel() {
    /** The token the recovery code was exchanged for; it authorises the change. */
    var token: String = ""

    var password: String = ""
        private set
    var confirmation: String = ""
        private set

    private val mutablePasswordValid = MutableLiveData<Boolean>()
    val isPasswordValid: LiveData<Boolean> = mutablePasswordValid

    private val mutableConfirmationValid = MutableLiveData<Boolean>()
    val isConfirmationValid: LiveData<Boolean> = mutableConfirmationValid

    fun setPassword(password: String) {
        this.password = password
        mutablePasswordValid.value = SignUpValidator.broken(password, password).isEmpty()
        if (confirmation.isNotEmpty()) setConfirmation(confirmation)
    }

    fun setConfirmation(confirmation: String) {
        this.confirmation = confirmation
        mutableConfirmationValid.value = SignUpValidator.PASSWORDS_MATCH.isValid(password, confirmation)
    }
}
