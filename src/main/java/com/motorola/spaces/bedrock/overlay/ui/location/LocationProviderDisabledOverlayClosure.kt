/*
 * Fills the overlay container with the provider-disabled layout and wires its continue button to
 * report the provider as disabled.
 */
package com.motorola.spaces.bedrock.overlay.ui.location

import android.content.Context
import android.view.LayoutInflater
import com.motorola.spaces.databinding.ViewLocationOverlayProviderDisabledBinding

internal class LocationProviderDisabledOverlayClosure(
    private val context: Context,
    private val container: LocationOverlay,
    private val onContinue: ((isLocationProviderEnabled: Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Attaching to the container on inflate means each invoke adds another copy of the layout.
        val binding = ViewLocationOverlayProviderDisabledBinding.inflate(LayoutInflater.from(context), container, true)
        binding.buttContinue.setOnClickListener { onContinue?.invoke(false) }
    }
}
