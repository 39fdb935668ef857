/*
 * Screen for entering and confirming a new PIN whose required length comes from the PinRepository.
 * Text changes in either field post validateInputs, which only checks lengths and toggles the save
 * button. The save click posts OverlayResetPINViewClosure1x3x1, which does the matching and saving
 * and reads pinRepository and pinLength back from this view. onAttachedToWindow focuses the first
 * field and asks for the keyboard.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowInsets
import android.widget.FrameLayout
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import com.motorola.spaces.core.extensions.TextWatcherAdapter
import databinding.ViewSettingsOverlayResetPinBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.PinRepository
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.UiThread

class OverlayResetPINView(
    context: Context,
    onDestination: ((SettingsDestination) -> Unit)?,
    onLoading: ((Boolean) -> Unit)?,
) : FrameLayout(context), KoinComponent {
    /**
     * Resolved through Koin by inject(), which is lazy. The pinLength initializer below reads it,
     * so it is resolved during construction and must stay declared above pinLength.
     */
    internal val pinRepository: PinRepository by inject()

    /**
     * Read once at construction, so a later change in the repository is not seen by this view.
     */
    internal val pinLength: Int = pinRepository.getPinLength()

    private val binding: ViewSettingsOverlayResetPinBinding =
        ViewSettingsOverlayResetPinBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

    /**
     * Validates the input fields for PIN and confirmation PIN (based on [pinLength]).
     *
     * Updates the enabled state of the save button based on the validity of the inputs.
     */
    private fun validateInputs(binding: ViewSettingsOverlayResetPinBinding, view: OverlayResetPINView) {
        val dPIN = binding.tilPIN.editText?.text?.toString()
        val dConfirm = binding.tilConfirmPIN.editText?.text?.toString()

        // Only lengths are compared here. With pinLength 4, "1234" and "12" disable save, while
        // "1234" and "5678" enable it, and the mismatch is caught only on click.
        val enabled = dPIN != null && dConfirm != null &&
            dPIN.length == view.pinLength &&
            dConfirm.length == view.pinLength
        // Errors left by a failed save are cleared once either field falls short of the required
        // length again.
        if (!enabled) {
            binding.tilPIN.error = null
            binding.tilConfirmPIN.error = null
        }

        binding.mbtSave.isEnabled = enabled
    }

    init {
        binding.tilPIN.editText?.addTextChangedListener(TextWatcherAdapter {
            UiThread.post {
                validateInputs(binding, view = this)
            }
        })
        binding.tilConfirmPIN.editText?.addTextChangedListener(TextWatcherAdapter {
            UiThread.post {
                validateInputs(binding, view = this)
            }
        })

        binding.mbtSave.setOnClickListener {
            UiThread.post(OverlayResetPINViewClosure1x3x1(binding, view = this, context, onLoading, onDestination))
        }
    }

    override fun onAttachedToWindow() {
        UiThread.post {
            super.onAttachedToWindow()

            // Bring up the soft keyboard and focus the PIN field.
            binding.tilPIN.windowInsetsController?.show(WindowInsets.Type.ime())
            binding.tilPIN.requestFocus()
        }
    }
}
