/*
 * Backs the reset-password screen. It reads a password change token from the fragment arguments
 * into an injected ResetPasswordViewModel and closes itself if the token is empty. Watchers on the
 * password and confirmation fields feed the view model. Its isPasswordValid LiveData shows or
 * clears the password error.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.closeFragment
import databinding.FragmentResetPasswordBinding
import navigation.NavigationClickListener
import org.koin.android.ext.android.inject
import recovery.ConfirmPasswordTextWatcher
import recovery.PasswordTextWatcher
import recovery.ResetPasswordViewModel

class ResetPasswordFragment : Fragment() {
    val binding: FragmentResetPasswordBinding by lazy {
        FragmentResetPasswordBinding.inflate(layoutInflater)
    }

    val viewModel: ResetPasswordViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 28))
        // The token is copied only when both the arguments and the key exist. Otherwise the view
        // model keeps whatever token it already holds.
        val args: Bundle? = arguments
        if (args != null) {
            val token: String? = args.getString("password_change_token")
            if (token != null) {
                viewModel.token = token
            }
        }

        // The screen cannot work without a password change token
        if (viewModel.token.isEmpty()) {
            // The method does not return after this call, so the watchers and observer below are
            // still attached.
            closeFragment()
        }

        val resetBinding: FragmentResetPasswordBinding = binding
        // Both watchers receive the same binding and this fragment.
        resetBinding.tiePassword.addTextChangedListener(PasswordTextWatcher(resetBinding, this))
        resetBinding.tiePasswordConfirmation.addTextChangedListener(ConfirmPasswordTextWatcher(resetBinding, this))
        viewModel.isPasswordValid.observe(viewLifecycleOwner) { onPasswordValidChanged(it) }
    }

    private fun onPasswordValidChanged(valid: Boolean) {
        // A valid result sets the error to null, which clears any message already shown.
        binding.tilPassword.error = if (valid) null else getString(R.string.password_invalid_error_message)
    }
}
