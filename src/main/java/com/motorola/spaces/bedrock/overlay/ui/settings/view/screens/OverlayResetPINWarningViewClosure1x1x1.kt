/*
 * Click action for the warning's continue button, sending a null destination and doing nothing
 * when onDestination is null.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination

internal class OverlayResetPINWarningViewClosure1x1x1(
    private val onDestination: ((SettingsDestination?) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onDestination?.invoke(null)
    }
}
