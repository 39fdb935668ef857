/*
 * Warning screen with a single continue button, whose click posts a call that sends INPUT_CODE to
 * onDestination.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination
import databinding.ViewSettingsOverlayWarningBinding
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.UiThread

class OverlayWarningView(
    context: Context,
    onDestination: ((SettingsDestination) -> Unit)?,
) : FrameLayout(context) {

    init {
        val binding: ViewSettingsOverlayWarningBinding =
            ViewSettingsOverlayWarningBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

        // No state is kept, so each click only reports INPUT_CODE, and a null onDestination makes
        // the click do nothing.
        binding.buttContinue.setOnClickListener {
            UiThread.post {
                onDestination?.invoke(SettingsDestination.INPUT_CODE)
            }
        }
    }
}
