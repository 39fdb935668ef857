// Shows the validity of a sign-up field on its input: 0 first name, 1 password confirmation.
package signupflow

import androidx.lifecycle.Observer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpFragment

class SignUpFormObserver(
    private val fragment: SignUpFragment,
    private val index: Int,
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        val binding = fragment.getBinding()
        val (layout, message) = when (index) {
            0 -> binding.firstNameTl to R.string.error_generic
            else -> binding.confirmPasswordTl to R.string.password_invalid_error_message
        }
        layout.error = if (value) null else fragment.getString(message)
    }
}
