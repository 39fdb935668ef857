// Forgot password's continue: asks for a recovery code, then opens the code screen for that e-mail or phone.
package actions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.extensions.showError
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment
import kotlinx.coroutines.launch
import nd.navigateSafe

class FragmentActionListener(
    private val fragment: ForgotPasswordFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Read once at the click, so the request and the arguments for the next screen use the
        // same channel even if the user switches it while the request runs.
        val byEmail = fragment.isEmailRecovery
        // Disabled while the request runs so it cannot be sent twice, and enabled again whatever
        // the result.
        fragment.binding.acbContinue.isEnabled = false
        // lifecycleScope cancels the request if the fragment is destroyed, so the button and
        // navigation are not touched afterwards.
        fragment.lifecycleScope.launch {
            val result = fragment.viewModel.requestRecovery(byEmail)
            fragment.binding.acbContinue.isEnabled = true
            when (result) {
                is ApiResult.Success -> fragment.findNavController().navigateSafe(
                    R.id.action_fragment_password_recovery_token,
                    Bundle().apply {
                        // Only one address key is set: "email", or "phone_number" with the full
                        // number from fullPhoneNumber(). is_email_verification records which one
                        // it is.
                        if (byEmail) putString("email", fragment.viewModel.email)
                        else putString("phone_number", fragment.viewModel.fullPhoneNumber())
                        putBoolean("is_email_verification", byEmail)
                    },
                )
                is ApiResult.ApiResultNetworkError ->
                    fragment.showError(fragment.getString(R.string.no_internet_connection_error))
                else -> fragment.showError(fragment.getString(R.string.error_generic))
            }
        }
    }
}
