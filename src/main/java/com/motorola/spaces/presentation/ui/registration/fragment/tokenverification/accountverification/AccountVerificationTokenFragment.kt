/*
 * Activates an account using the typed code, on top of the shared token verification screen. It
 * reads email, phone, password and verification type from the arguments into the injected view
 * model. The send button launches activateAccount. The result finishes the activity with RESULT_OK
 * on success, or hands field errors to the view model, or shows an error message. Unless the
 * caller screen is 1, the resend countdown from the view model is written into a label.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.accountverification

import account.AccountVerificationViewModel
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showErrorMessage
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment
import errors.FieldError
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.motorola.spaces.domain.model.remote.ApiResult
import verification.VerificationType

/**
 * Account verification token fragment.
 */
class AccountVerificationTokenFragment : TokenVerificationFragment() {

    private companion object {
        /**
         * Bundle.getInt returns 0 for a missing key, so this default applies only when the
         * arguments bundle is null.
         */
        const val CALLER_SCREEN_DEFAULT = 2
    }

    override val viewModel: AccountVerificationViewModel by inject()

    override fun readArguments() {
        // The parent has already saved email and phone and checked that at least one is present.
        // The extra steps here are the password and a second setting of the type.
        super.readArguments()
        val email = arguments?.getString("email")
        val phoneNumber = arguments?.getString("phone_number")
        val password = arguments?.getString("password")
        val isVerifyingEmail = arguments?.getBoolean("is_email_verification")

        email?.let {
            viewModel.saveEmail(it)
        }
        phoneNumber?.let {
            viewModel.savePhone(it)
        }
        password?.let {
            viewModel.savePassword(it)
        }
        // Null only when arguments is null, and then the type set in onViewCreated stays.
        isVerifyingEmail?.let {
            viewModel.setVerificationType(
                if (it) {
                    VerificationType.EMAIL_ACCOUNT_VERIFICATION
                } else {
                    VerificationType.PHONE_ACCOUNT_VERIFICATION
                }
            )
        }
    }

    override fun requestVerification() {
        lifecycleScope.launch {
            // The call suspends until the result is handled. The progress view is hidden
            // afterwards whatever the outcome. The coroutine is tied to the fragment's lifecycle.
            viewModel.activateAccount().handleActivateAccountResponse()
            with(binding.progress) {
                root.isVisible = false
            }
        }
    }

    private fun ApiResult.handleActivateAccountResponse() {
        when (this) {
            is ApiResult.Success -> {
                activity?.run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is ApiResult.ApiResultError -> {
                // Any error that is not a FieldError is dropped.
                val fieldErrors: List<FieldError> = errors.mapNotNull { it as? FieldError }

                // find takes the first error for each field, so later errors on the same field are
                // ignored.
                fieldErrors.find { it.field == viewModel.emailField }?.let { error ->
                    viewModel.setEmailHasError(error)
                }

                fieldErrors.find { it.field == viewModel.passwordField }?.let { error ->
                    viewModel.setPasswordHasError(error)
                }

                // A generic message appears only when neither email nor password has an error. For
                // example, field errors only on "phone" reach here and show the generic message.
                if (fieldErrors.none { it.field == viewModel.emailField || it.field == viewModel.passwordField }) {
                    showErrorMessage(getString(R.string.error_generic))
                }
            }
            is ApiResult.MissingToken -> {
                Log.e("SP.Spaces", "Missing token to activate account")
                showErrorMessage(getString(R.string.error_generic))
            }
            is ApiResult.MissingParameter -> {
                // The log line depends on the parameter, but every case shows the same generic
                // message.
                when (parameterName) {
                    "email" -> {
                        Log.e("SP.Spaces", "Missing email to activate account")
                    }
                    "phone" -> {
                        Log.e("SP.Spaces", "Missing phone to activate account")
                    }
                    else -> {
                        Log.e("SP.Spaces", "Missing parameter [$parameterName] to activate account")
                    }
                }

                showErrorMessage(getString(R.string.error_generic))
            }
            is ApiResult.ApiResultNetworkError -> {
                showErrorMessage(getString(R.string.no_internet_connection_error))
            }
            else -> {
                // Covers any result type not matched above.
                showErrorMessage(getString(R.string.error_generic))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value other than 1, including 0 from a missing key, keeps the countdown visible.
        val callerScreen = arguments?.getInt("caller_screen") ?: CALLER_SCREEN_DEFAULT

        // Caller screen 1 hides the resend option and its countdown
        if (callerScreen != 1) {
            // Observed with the view's lifecycle, so updates stop when the view is destroyed. Each
            // emitted value is formatted into the countdown text.
            viewModel.otpEmailAccountVerificationCooldown.observe(viewLifecycleOwner) {
                binding.didNotReceiveEmailLabel.text = getString(
                    R.string.token_verification_did_not_receive_code_countdown,
                    it
                )
            }
        } else {
            binding.sendCodeAgainBt.isVisible = false
            binding.didNotReceiveEmailLabel.isVisible = false
        }
    }

}
