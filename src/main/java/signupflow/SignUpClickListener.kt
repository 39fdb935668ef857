// Sign-up clicks: 0 continue (registers, then opens the code screen for the e-mail or phone), 1 the toolbar's back.
package signupflow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.extensions.showError
import com.motorola.spaces.presentation.ui.registration.fragment.signup.SignUpFragment
import kotlinx.coroutines.launch
import nd.navigateSafe

/**
 * Index 1 is back; any other index runs sign-up.
 */
class SignUpClickListener(
    private val fragment: SignUpFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (index == 1) {
            // When nothing can be popped, the activity is finished so back still leaves the
            // screen.
            if (!fragment.findNavController().popBackStack()) fragment.activity?.finish()
            return
        }
        val viewModel = fragment.getViewModel()
        // The request runs in the fragment's lifecycle scope, so it is cancelled if the fragment
        // is destroyed before it returns.
        fragment.lifecycleScope.launch {
            // signUp returns MissingParameter for an invalid form without sending a request; that
            // case shows no error here.
            when (val result = viewModel.signUp()) {
                is ApiResult.Success -> {
                    // E-mail wins when both are filled: with an e-mail and a phone, only the
                    // e-mail is sent to the code screen and e-mail verification is set.
                    val byEmail = viewModel.email.isNotEmpty()
                    fragment.findNavController().navigateSafe(
                        R.id.action_fragment_account_verification_token,
                        Bundle().apply {
                            if (byEmail) putString("email", viewModel.email)
                            else putString("phone_number", viewModel.phoneNumber)
                            putString("password", viewModel.password)
                            putBoolean("is_email_verification", byEmail)
                        },
                    )
                }
                is ApiResult.ApiResultNetworkError ->
                    fragment.showError(fragment.getString(R.string.no_internet_connection_error))
                is ApiResult.MissingParameter -> Unit
                else -> fragment.showError(fragment.getString(R.string.error_generic))
            }
        }
    }
}
