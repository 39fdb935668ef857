/*
 * Inflates the location-provider-disabled layout into this FrameLayout inside ViewFactory.create.
 * It reports true through the listener when the continue button is tapped.
 */
package com.motorola.spaces.bedrock.overlay.ui.location

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.motorola.spaces.databinding.ViewLocationOverlayProviderDisabledBinding
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ViewFactory

@SuppressLint("ViewConstructor")
class LocationDisabledOverlay(
    context: Context,
    listener: (canceled: Boolean) -> Unit
) : FrameLayout(context) {

    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        ViewFactory.create {
            val binding = ViewLocationOverlayProviderDisabledBinding.inflate(LayoutInflater.from(context), this, true)
            // This is the only callback this view makes, and it never passes false.
            binding.buttContinue.setOnClickListener { listener(true) }
        }
    }
}
