/*
 * Builds the bonus-time-added message only when both times are present. Otherwise nothing is
 * inflated and the LinearLayout stays empty. Both the continue and close buttons report true
 * through the listener.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.motorola.spaces.R
import com.motorola.spaces.databinding.ViewBonusTimeAddedOverlayBinding
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.AndroidHelper
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ViewFactory

@SuppressLint("ViewConstructor")
internal class BonusTimeAddedOverlay(
    context: Context,
    firstTime: Long?,
    secondTime: Long?,
    listener: (canceled: Boolean) -> Unit
): LinearLayout(context) {
    init {
        ViewFactory.create {
            if (firstTime != null && secondTime != null) {
                val binding = ViewBonusTimeAddedOverlayBinding.inflate(LayoutInflater.from(context), this, true)
                // secondTime fills the first format argument and firstTime the second, so swapping
                // them changes the message.
                binding.tvSubtitle.text = context.getString(
                    R.string.bonus_time_added_subtitle,
                    AndroidHelper.formatDuration(context,secondTime),
                    AndroidHelper.formatDuration(context, firstTime)
                )
                binding.btContinue.setOnClickListener { listener(true) }
                binding.closeDialogBt.setOnClickListener {  listener(true) }
                // Each layout change of the subtitle calls invalidate() on the whole overlay, so
                // it redraws with the new text bounds.
                binding.tvSubtitle.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    invalidate()
                }
            }
        }
    }
}
