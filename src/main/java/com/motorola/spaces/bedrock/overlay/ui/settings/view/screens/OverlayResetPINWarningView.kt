/*
 * Warning screen shown before a PIN reset, offering two choices that are each posted through
 * UiThread to onDestination. Continuing reports a null destination through
 * OverlayResetPINWarningViewClosure1x1x1, while resetting reports RESET_PIN.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import databinding.ViewSettingsOverlayResetPinWarningBinding
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.UiThread

class OverlayResetPINWarningView(
    context: Context,
    onDestination: ((SettingsDestination?) -> Unit)?,
) : FrameLayout(context) {

    init {
        val binding: ViewSettingsOverlayResetPinWarningBinding =
            ViewSettingsOverlayResetPinWarningBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

        // This button reports a null destination, unlike the reset button. When onDestination is
        // itself null, the click does nothing.
        binding.mbtContinue.setOnClickListener { UiThread.post(OverlayResetPINWarningViewClosure1x1x1(onDestination)) }
        binding.mbtReset.setOnClickListener {
            UiThread.post {
                onDestination?.invoke(SettingsDestination.RESET_PIN)
            }
        }
    }
}
