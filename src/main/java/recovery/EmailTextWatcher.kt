// Hands the typed e-mail to the forgot-password ViewModel; continue is enabled for a valid address.
package recovery

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment
import databinding.FragmentForgotPasswordBinding

class EmailTextWatcher(
    private val binding: FragmentForgotPasswordBinding,
    private val fragment: ForgotPasswordFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // In phone mode, edits to this field are ignored and the view model's e-mail keeps its
        // last value.
        if (!fragment.isEmailRecovery) return
        fragment.viewModel.setEmail(s?.toString().orEmpty())
        // setEmail trims the text and runs the pattern check synchronously, so this reads the
        // fresh result. A value that is null, meaning never checked, keeps continue disabled.
        binding.acbContinue.isEnabled = fragment.viewModel.isEmailValid.value == true
    }
}
