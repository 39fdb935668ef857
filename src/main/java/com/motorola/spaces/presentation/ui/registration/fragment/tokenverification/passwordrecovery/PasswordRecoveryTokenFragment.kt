/*
 * Handles the password-recovery step of token verification by plugging a recovery view model,
 * fetched from Koin, into the shared verification fragment. When verification is requested, it
 * calls resetPassword in a coroutine tied to the fragment lifecycle. Success forwards the returned
 * change-password token to the reset-password destination, cooldown errors go back to the view
 * model, and other failures show a message.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.passwordrecovery

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showError
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.ApiResult.ApiResultError
import com.motorola.spaces.domain.model.remote.ApiResult.ApiResultNetworkError
import kotlinx.coroutines.launch
import otp.TokenVerificationViewModel
import ma.CooldownError
import nd.navigateSafe
import oi.PasswordRecoveryViewModel
import org.koin.android.ext.android.getKoin

class PasswordRecoveryTokenFragment : TokenVerificationFragment() {

    companion object {
        const val startCode = 0
    }

    /**
     * Resolved from Koin on first access and then reused, so this property and the overridden
     * viewModel always return the same instance.
     */
    private val recoveryViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PasswordRecoveryViewModel>()
    }

    override val viewModel: TokenVerificationViewModel
        get() = recoveryViewModel

    override fun requestVerification() {
        lifecycleScope.launch {
            when (val result = recoveryViewModel.resetPassword()) {
                is ApiResult.Success -> {
                    // The success payload is read as a password-recovery token verification; its
                    // changePasswordToken travels under the key password_change_token.
                    val response = result.response as ApiResponse.VerifyPasswordRecoveryToken
                    val action = Bundle().apply {
                        putString(
                            "password_change_token",
                            response.changePasswordToken
                        )
                    }
                    findNavController().navigateSafe(
                        R.id.action_fragment_reset_password,
                        action
                    )
                }

                is ApiResultError -> {
                    // Each CooldownError is first passed to setErrorCooldownTimer, and only after
                    // all have gone through that is each passed to
                    // setErrorCooldownTimerWaitingPeriod, both times with null as the second
                    // argument.
                    val cooldownErrors = result.errors.filterIsInstance<CooldownError>()
                    if (cooldownErrors.isNotEmpty()) {
                        cooldownErrors.forEach { apiError ->
                            recoveryViewModel.setErrorCooldownTimer(apiError, null)
                        }
                    }

                    if (cooldownErrors.isNotEmpty()) {
                        cooldownErrors.forEach { apiError ->
                            recoveryViewModel.setErrorCooldownTimerWaitingPeriod(apiError, null)
                        }
                    }

                    // The generic message appears only when no cooldown error was present; a list
                    // holding one cooldown error and one other error shows nothing.
                    if (cooldownErrors.isEmpty()) showError(getString(R.string.error_generic))
                }

                else -> {
                    // A network error gets the no-internet text and any other result gets the
                    // generic text.
                    showError(
                        if (result is ApiResultNetworkError) {
                            getString(R.string.no_internet_connection_error)
                        } else {
                            getString(R.string.error_generic)
                        }
                    )
                }
            }
            // Reached after every branch of the when, so the progress indicator is hidden after
            // success as well as failure.
            binding.progress.root.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recoveryViewModel.apply {
            // A null stored input leaves the field unchanged.
            userInput?.let {
                binding.userInput.setText(it)
            }
        }
    }
}
