/*
 * Drives a shared screen where a one-time code is typed into the EditText children of one
 * container, with the send button's action and the view model left to subclasses. onViewCreated
 * sets up the toolbar, picks the verification type from the arguments and calls readArguments. It
 * then gives each input a key listener holding its previous input and two text watchers, one
 * holding its next input. coerceOtpIndex clamps those neighbours at the ends of the row. The
 * binding lives as long as the fragment, so a flag stops the listeners from being added twice.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.tokenverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.motorola.spaces.presentation.extensions.showGenericError
import databinding.FragmentTokenVerificationBinding
import otp.OtpDigitTextWatcher
import otp.OtpInputTextWatcher
import otp.OtpKeyListener
import otp.TokenVerificationViewModel
import ui.initToolbar
import verification.VerificationType
import kotlin.time.Duration.Companion.minutes

/**
 * The parent fragment for token verification.
 */
abstract class TokenVerificationFragment : Fragment() {

    companion object {
        /**
         * Evaluates to 60, one minute in whole seconds.
         */
        val MAX_WAITING_TIME_SECONDS = 1.minutes.inWholeSeconds
        private const val INITIAL_INDEX = 0
    }

    /**
     * Inflated once per fragment instance and reused, so onCreateView hands back the same view
     * tree each time the view is recreated.
     */
    val binding by lazy {
        FragmentTokenVerificationBinding.inflate(layoutInflater)
    }

    abstract val viewModel: TokenVerificationViewModel

    /**
     * addTextChangedListener appends rather than replaces, and the reused binding keeps its inputs
     * across view recreations, so without this flag each onViewCreated would stack another set of
     * watchers.
     */
    private var otpWatchersAdded = false

    /**
     * Keeps an otp input index within the bounds of the otp inputs.
     *
     * @param index index of otp input.
     */
    fun coerceOtpIndex(index: Int): Int {
        // With six inputs the range is 0..5, so -1 becomes 0 and 6 becomes 5. With no inputs the
        // range is 0..-1, which is empty, and coerceIn throws.
        return index.coerceIn(
            INITIAL_INDEX..binding.otpNumbersContainer.childCount.minus(1)
        )
    }

    /**
     * Handles the read of fragment arguments.
     */
    open fun readArguments() {
        val email = arguments?.getString("email")
        val phoneNumber = arguments?.getString("phone_number")

        // Only null is skipped here, so an empty string is still saved.
        if (email != null) {
            viewModel.saveEmail(email)
        }

        if (phoneNumber != null) {
            viewModel.savePhone(phoneNumber)
        }

        // The error shows only when both values are null or empty, for example email "" and no
        // phone.
        if (phoneNumber.isNullOrEmpty() && email.isNullOrEmpty()) {
            showGenericError()
        }
    }

    /**
     * Handles the click of the send verification button.
     */
    abstract fun requestVerification()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.initToolbar()
            toolbar.setNavigationOnClickListener { activity?.finish() }

            val type =
                if (arguments?.getBoolean("is_email_verification") != false) {
                    VerificationType.EMAIL_ACCOUNT_VERIFICATION
                } else {
                    VerificationType.PHONE_ACCOUNT_VERIFICATION
                }
            viewModel.setVerificationType(type)

            // Runs after the type is set, so an override can replace it.
            readArguments()

            // The first input's previous neighbour and the last input's next neighbour clamp to
            // the input itself. The listeners get a 1-based position.
            if (!otpWatchersAdded) otpNumbersContainer.children.forEachIndexed { index, view ->
                val firstEditText = view as EditText

                val previousEditText = otpNumbersContainer.children.elementAt(
                    coerceOtpIndex(index.dec())
                ) as EditText

                val nextEditText = otpNumbersContainer.children.elementAt(
                    coerceOtpIndex(index.inc())
                ) as EditText

                firstEditText.setOnKeyListener(
                    OtpKeyListener(index.inc(), firstEditText, previousEditText, this@TokenVerificationFragment)
                )
                firstEditText.addTextChangedListener(
                    OtpDigitTextWatcher(index.inc(), firstEditText, nextEditText, this@TokenVerificationFragment)
                )
                firstEditText.addTextChangedListener(
                    OtpInputTextWatcher(this@TokenVerificationFragment)
                )
            }
            // Set even when the container has no children.
            otpWatchersAdded = true

            sendVerificationCodeBt.setOnClickListener { requestVerification() }

        }
    }

}
