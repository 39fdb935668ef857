// State shared by the one-time-code screens: who the code was sent to (e-mail or phone), how, and the digits typed.
package otp

import androidx.lifecycle.ViewModel
import verification.VerificationType

abstract class TokenVerificationViewModel : ViewModel() {
    var email: String? = null
        private set
    var phone: String? = null
        private set
    var verificationType: VerificationType = VerificationType.EMAIL_ACCOUNT_VERIFICATION
        private set
    /** The one-time code as typed so far. */
    var code: String = ""

    /** The address the code was sent to, as the screen shows it. */
    val userInput: String?
        get() = if (verificationType == VerificationType.PHONE_ACCOUNT_VERIFICATION) phone else email

    fun saveEmail(email: String) {
        this.email = email
    }

    fun savePhone(phone: String) {
        this.phone = phone
    }

    fun setVerificationType(type: VerificationType) {
        verificationType = type
    }

    /** The phone number as the server takes it, digits only. */
    protected fun phoneNumber(): Long? = phone?.filter(Char::isDigit)?.toLongOrNull()
}
