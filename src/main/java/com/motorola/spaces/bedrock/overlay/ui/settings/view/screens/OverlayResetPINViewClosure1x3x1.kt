/*
 * Runs the save action for the reset PIN screen, checking both fields in order: missing or empty,
 * then wrong length, then mismatch. Only when both PINs are equal and of pinLength does it store
 * the PIN and move on.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.content.Context
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import databinding.ViewSettingsOverlayResetPinBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.UiThread

internal class OverlayResetPINViewClosure1x3x1(
    private val binding: ViewSettingsOverlayResetPinBinding,
    private val view: OverlayResetPINView,
    private val context: Context,
    private val onLoading: ((Boolean) -> Unit)?,
    private val onDestination: ((SettingsDestination) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        val (tilPIN, tilConfirmPin) = binding.run { tilPIN to tilConfirmPIN }

        val pin = tilPIN.editText?.text?.toString()
        val confirmPin = tilConfirmPin.editText?.text?.toString()
        if (pin.isNullOrBlank() || confirmPin.isNullOrEmpty()) {
            tilPIN.error = null
            tilConfirmPin.error = null
            binding.mbtSave.isEnabled = false
        } else if (pin.length != view.pinLength || confirmPin.length != view.pinLength) {
            tilPIN.error = null
            tilConfirmPin.error = null
            binding.mbtSave.isEnabled = false
        } else if (pin != confirmPin) {
            // The PIN field gets a single-space error and the confirm field gets the message, so
            // both are flagged but only the confirm field carries the message text.
            tilPIN.error = " "
            tilConfirmPin.error = context.getString(R.string.pin_reset_different_pins_error)
            binding.mbtSave.isEnabled = false
        } else {
            // Each save builds a new scope. Loading is raised before setPin and lowered after
            // navigating to CONFIRMATION, and cancel() ends the scope once that work has run.
            CoroutineScope(Dispatchers.IO).launch(UiThread.context) {
                onLoading?.invoke(true)
                val repository = view.pinRepository
                repository.setPin(pin)
                onDestination?.invoke(SettingsDestination.CONFIRMATION)
                onLoading?.invoke(false)
                cancel()
            }
        }
    }
}
