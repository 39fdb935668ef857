// Shows the validity of a sign-up field on its input: 0 phone, 1 password, 2 e-mail.
package signupflow

import androidx.lifecycle.Observer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpFragment

class SignUpObserver(
    private val fragment: SignUpFragment,
    private val index: Int,
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        val binding = fragment.getBinding()
        // Indexes above 1 all fall to the e-mail input.
        val (layout, message) = when (index) {
            0 -> binding.phoneNumberTl to R.string.error_generic
            1 -> binding.passwordTl to R.string.password_invalid_error_message
            else -> binding.emailTl to R.string.forgot_password_error_invalid_email
        }
        // true clears the error; false shows the field's message, e.g. index 1 with false sets the
        // password-invalid text on the password input.
        layout.error = if (value) null else fragment.getString(message)
    }
}
