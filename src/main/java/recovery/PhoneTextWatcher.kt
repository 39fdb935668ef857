// Hands the typed phone number to the forgot-password ViewModel; continue is enabled for a usable number.
package recovery

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment

class PhoneTextWatcher(private val fragment: ForgotPasswordFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (fragment.isEmailRecovery) return
        fragment.viewModel.setPhoneNumber(s?.toString().orEmpty())
        fragment.viewModel.updatePhoneValidity()
        fragment.binding.acbContinue.isEnabled = fragment.viewModel.isPhoneInputValid()
    }
}
