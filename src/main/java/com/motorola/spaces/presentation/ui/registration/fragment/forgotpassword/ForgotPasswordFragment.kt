/*
 * Backs the forgot-password screen with a binding that is inflated once and a
 * ForgotPasswordViewModel injected by Koin. onCreateView returns the binding root, and
 * onViewCreated then attaches click handlers and text watchers to its views. Country codes reach
 * the view model from two paths: typed digits, or a fragment result from another screen. The view
 * model's isEmailValid LiveData sets the email field's error text.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword

import actions.FragmentActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import clicks.ViewClickListener
import com.motorola.spaces.R
import navigation.NavigationClickListener as ScreenActionListener
import recovery.onTextChanged
import databinding.FragmentForgotPasswordBinding
import handlers.ButtonClickHandler
import org.koin.android.ext.android.inject
import recovery.EmailTextWatcher
import recovery.ForgotPasswordViewModel
import recovery.PhoneTextWatcher

class ForgotPasswordFragment : Fragment() {
    /**
     * The binding is created on first access and kept for the fragment's lifetime, so every call
     * to onCreateView returns this same root view.
     */
    val binding: FragmentForgotPasswordBinding by lazy {
        FragmentForgotPasswordBinding.inflate(layoutInflater)
    }

    val viewModel: ForgotPasswordViewModel by inject()

    var isEmailRecovery: Boolean = true

    /**
     * Views and view model are reset together, then phone validity is recomputed for the blank
     * inputs. Blanking tieCountryCode also fires its listener, but "" fails toIntOrNull, so it
     * does not call updateCountryCode.
     */
    fun clearFields() {
        binding.tiePhoneNumber.setText("")
        binding.tieCountryCode.setText("")
        binding.tieEmail.setText("")
        viewModel.setCountryCode("")
        viewModel.setPhoneNumber("")
        viewModel.updatePhoneValidity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.acbContinue.setOnClickListener(FragmentActionListener(this, 1))
        var binding: FragmentForgotPasswordBinding = this.binding
        binding.toolbar.setNavigationOnClickListener(ScreenActionListener(this, 29))
        binding.acbChangeRecoveryType.setOnClickListener(ButtonClickHandler(this, 3))
        binding = this.binding
        binding.tieEmail.addTextChangedListener(EmailTextWatcher(binding, this))
        binding.buttonCountryCode.setOnClickListener(ViewClickListener(this, 5))
        binding.tiePhoneNumber.addTextChangedListener(PhoneTextWatcher(this))
        // For example, typing "44" passes 44 to the view model and enables the continue button
        // only if isPhoneInputValid() is true.
        binding.tieCountryCode.onTextChanged { text ->
            // Non-numeric input is ignored
            val code = text.toIntOrNull() ?: return@onTextChanged
            viewModel.updateCountryCode(code)
            this.binding.acbContinue.isEnabled = viewModel.isPhoneInputValid()
        }
        // Bundle.getInt yields 0 when the key is absent. Unlike typed input, this path leaves the
        // continue button's enabled state unchanged.
        setFragmentResultListener("country_phone_code_result") { _, bundle ->
            val code = bundle.getInt("country_phone_code_result_data")
            viewModel.updateCountryCode(code)
        }
        // Because the observer is tied to viewLifecycleOwner, it is dropped when the view is
        // destroyed.
        viewModel.isEmailValid.observe(viewLifecycleOwner) { onEmailValidChanged(it) }
    }

    private fun onEmailValidChanged(valid: Boolean) {
        binding.tilEmail.error = if (valid) null else getString(R.string.forgot_password_error_invalid_email)
    }
}
