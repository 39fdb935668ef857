// Hands the sign-up form's password field to the ViewModel as it is typed.
package signupflow

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpFragment
import databinding.FragmentSignUpBinding

class PasswordTextWatcher(
    private val binding: FragmentSignUpBinding,
    private val fragment: SignUpFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // setPassword also rechecks a non-empty confirmation, so editing the password can flip the
        // match state without touching the confirm field.
        fragment.getViewModel().setPassword(s?.toString().orEmpty())
        // isFormValid passes the password and the confirmation to SignUpValidator together, so
        // this edit alone can enable or disable continue.
        binding.continueSignUpBt.isEnabled = fragment.getViewModel().isFormValid()
    }
}
