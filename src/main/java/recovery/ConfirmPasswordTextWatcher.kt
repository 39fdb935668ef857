// Hands the typed confirmation to the reset-password ViewModel; a mismatch is shown on the confirmation field.
package recovery

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ResetPasswordFragment
import databinding.FragmentResetPasswordBinding

class ConfirmPasswordTextWatcher(
    private val binding: FragmentResetPasswordBinding,
    private val fragment: ResetPasswordFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * setConfirmation sets the LiveData value synchronously, so the check just below already sees
     * the result for this text.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.setConfirmation(s?.toString().orEmpty())
        // The error shows only when the match check is explicitly false; a null value, meaning
        // nothing has been checked yet, leaves the field without an error.
        binding.tiePasswordConfirmation.error =
            if (fragment.viewModel.isConfirmationValid.value == false) {
                fragment.getString(R.string.password_invalid_error_message)
            } else {
                null
            }
    }
}
