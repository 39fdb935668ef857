/*
 * Runs the PIN check for OverlayInputPINView's continue click. It captures the field text, then
 * uses an IO coroutine that brackets the work with onVerifying(true) and onVerifying(false). It
 * compares the text with the stored PIN and navigates to CONFIRMATION on a match, or to
 * RESET_PIN_WARNING when a numeric entry is reported blocked. In all other cases it shows an error
 * on the field.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.content.Context
import android.text.TextUtils
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import databinding.PinScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.motorola.spaces.core.extensions.coroutineErrorHandler

internal class OverlayInputPINViewClosure1x1x1(
    private val binding: PinScreenBinding,
    private val onVerifying: ((Boolean) -> Unit)?,
    private val view: OverlayInputPINView,
    private val onNavigate: ((SettingsDestination) -> Unit)?,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        binding.tilPin.editText?.text?.toString()?.let { uPin ->
            CoroutineScope(Dispatchers.IO).launch(coroutineErrorHandler) {
                onVerifying?.invoke(true)

                val pin = view.pinRepository.storedPin()

                if (uPin == pin) {
                    onNavigate?.invoke(SettingsDestination.CONFIRMATION)
                } else if (TextUtils.isDigitsOnly(uPin) && view.pinRepository.isPinBlocked(uPin.toInt())) {
                    onNavigate?.invoke(SettingsDestination.RESET_PIN_WARNING)
                } else {
                    // This coroutine runs on IO, so the field error is set through runOnMain; the
                    // navigation and onVerifying callbacks, however, are invoked on the IO thread.
                    view.runOnMain {
                        binding.tilPin.error = context.getString(R.string.input_code_text_error)
                    }
                }

                onVerifying?.invoke(false)
                cancel()
            }
        }
    }
}
