// Forgot password: switches between recovery by e-mail and by phone number, clearing what was typed.
package handlers

import android.view.View
import androidx.core.view.isVisible
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment

class ButtonClickHandler(
    private val fragment: ForgotPasswordFragment,
    private val index: Int,
) : View.OnClickListener {

    /**
     * Each click flips the mode, so two clicks return to the first one. The typed fields are
     * cleared before the views are swapped.
     */
    override fun onClick(view: View) {
        fragment.isEmailRecovery = !fragment.isEmailRecovery
        fragment.clearFields()
        with(fragment.binding) {
            val byEmail = fragment.isEmailRecovery
            // The e-mail field shows only in e-mail mode, and the phone number, country code and
            // its button only in phone mode. Continue is switched off after every switch.
            tilEmail.isVisible = byEmail
            tiePhoneNumber.isVisible = !byEmail
            tieCountryCode.isVisible = !byEmail
            buttonCountryCode.isVisible = !byEmail
            acbContinue.isEnabled = false
        }
    }
}
