// Hands the sign-in form's e-mail field to the ViewModel as it is typed.
package signinui

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.registration.fragment.signin.SignInFragment

class SignInEmailTextWatcher(private val fragment: SignInFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.getViewModel().setEmail(s?.toString().orEmpty())
    }
}
