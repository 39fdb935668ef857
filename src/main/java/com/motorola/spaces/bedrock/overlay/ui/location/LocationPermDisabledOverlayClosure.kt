/*
 * Launches this app's location setup screen, then reports the provider as enabled at once and
 * again on each later tap of the overlay.
 */
package com.motorola.spaces.bedrock.overlay.ui.location

import android.content.Intent
import androidx.core.content.ContextCompat

internal class LocationPermDisabledOverlayClosure(
    private val view: LocationOverlay,
    private val onContinue: ((isLocationProviderEnabled: Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        ContextCompat.startActivity(
            view.context,
            Intent("com.motorola.spaces.setupmode.location").apply {
                `package` = view.context.packageName
                // NEW_TASK lets the start work from a non-Activity context; CLEAR_TASK drops any
                // activities already in that task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            },
            null
        )
        onContinue?.invoke(true)
        view.setOnClickListener { onContinue?.invoke(true) }
    }
}
