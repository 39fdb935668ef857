/*
 * Holds the confirmation screen's click action, which calls onNavigate with null, or does nothing
 * when no callback was given.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import com.motorola.spaces.bedrock.overlay.ui.settings.SettingsDestination

internal class OverlayConfirmationViewClosure1x1x1(
    private val onNavigate: ((SettingsDestination?) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        onNavigate?.invoke(null)
    }
}
