// Hands the typed new password to the reset-password ViewModel.
package recovery

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ResetPasswordFragment
import databinding.FragmentResetPasswordBinding

class PasswordTextWatcher(
    private val binding: FragmentResetPasswordBinding,
    private val fragment: ResetPasswordFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * The view model revalidates the password and, if a confirmation was already typed, rechecks
     * the match. The confirmation field's error text is updated only by
     * ConfirmPasswordTextWatcher.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.setPassword(s?.toString().orEmpty())
    }
}
