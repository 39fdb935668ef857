/*
 * Shows the screen-time-finished layout with an optional app icon. Unlike the other overlays here,
 * which report true, it reports false through the listener when dismissed.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.motorola.spaces.databinding.ViewAppScreentimeFinishedOverlayBinding
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ViewFactory

@SuppressLint("ViewConstructor")
internal class AppScreenTimeFinishedOverlay(
    context: Context,
    drawable: Drawable?,
    listener: (canceled: Boolean) -> Unit
) : FrameLayout(context) {
    init {
        ViewFactory.create {
            val binding = ViewAppScreentimeFinishedOverlayBinding.inflate(LayoutInflater.from(context), this, true)
            // A null drawable leaves whatever icon the layout itself declares.
            drawable?.let {
                binding.appIcon.setImageDrawable(drawable)
            }
            binding.dismissButton.setOnClickListener {
                listener(false)
            }
        }
    }
}
